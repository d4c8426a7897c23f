// Part of the stand-in for the app's backend, which cannot be had: one request, read like ASP.NET's Request[...].
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request. Parameters come from the query string first, then from an urlencoded form body, as
 * ASP.NET's Request[name] finds them; names match case-insensitively (as in ASP.NET), values are
 * UTF-8 decoded, and the first occurrence of a name wins.
 */
public final class Req {
    private final String method;
    private final String path;
    private final String body;
    private final String remote;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Req(String method, String path, String rawQuery, String contentType, String body, String remote) {
        this.method = method;
        this.path = path;
        this.body = body == null ? "" : body;
        this.remote = remote;
        // Cookies and server variables, also searched by ASP.NET's Request[name], are not read.
        parse(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.contains("application/x-www-form-urlencoded")
                || (ct.isEmpty() && !this.body.trim().startsWith("{") && !this.body.trim().startsWith("["))) {
            parse(this.body);
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // First value of a repeated name wins; ASP.NET's Request[name] joins them with commas.
            params.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** GET, POST, ... */
    public String method() { return method; }

    /** The request path without the leading "/", e.g. "APPLogin.ashx"; "" for the root. */
    public String path() { return path; }

    /** A parameter from the query string or the form body; null when absent. */
    public String p(String name) { return params.get(name); }

    /** A parameter as an int; 0 when absent or not a number. */
    public int i(String name) {
        String v = params.get(name);
        if (v == null) return 0;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** All parameters (query string and form), read-only. */
    public Map<String, String> params() { return Collections.unmodifiableMap(params); }

    /** The raw body as UTF-8 text ("" when there is none). */
    public String body() { return body; }

    /** The caller's IP address. */
    public String remote() { return remote; }

    @Override
    public String toString() { return method + " /" + path + " " + params; }
}
