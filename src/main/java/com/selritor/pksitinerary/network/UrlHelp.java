package com.selritor.pksitinerary.network;

/**
 * Backend addresses. MYPKS is the base of the relative API paths; after login it is the user's
 * APPURL. MYPKS_PNS is the news host.
 */
public class UrlHelp {
    /**
     * This is not final because setMYPKS replaces it after login. RetrofitHelper then rebuilds on
     * the next call, since the URL no longer matches.
     */
    public static String MYPKS = "https://app.backend.example/";
    public static final String MYPKS_PNS = "http://pns.backend.example/";

    /**
     * System property that points every backend request at another server (the stand-in backend
     * in tests). Absent in production, where the addresses are used as they are.
     */
    public static final String BACKEND_PROPERTY = "pks.backend";

    public static String getMYPKS() {
        return MYPKS;
    }

    public static void setMYPKS(String url) {
        MYPKS = url;
    }

    /**
     * The address with its scheme, host and port replaced by those of the backend setting, when it
     * is set.
     */
    public static String route(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        // A URL with no slash after the host keeps nothing but the backend address.
        String rest = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return (backend.endsWith("/") ? backend : backend + "/") + rest;
    }
}
