/*
 * Groups a Man_Code and RouteCode with a list of CDN and mileage pairs, each held in the nested
 * CDNSBean, as one object; unlike AttendBean it is neither Parcelable nor an ITypeVH list item.
 */
package com.selritor.pksitinerary.module.bean;

import java.util.List;

public class AttendSaveBean {

    private int Man_Code;
    private String RouteCode;
    /**
     * Null until setCDNS is called; the setter stores the caller's list reference, so later
     * changes to that list show here.
     */
    private List<CDNSBean> CDNS;

    @Override
    public String toString() {
        return "AttendSaveBean{" +
                "Man_Code=" + Man_Code +
                ", RouteCode='" + RouteCode + '\'' +
                ", CDNS=" + CDNS +
                '}';
    }

    public List<CDNSBean> getCDNS() {
        return CDNS;
    }

    public int getMan_Code() {
        return Man_Code;
    }

    public String getRouteCode() {
        return RouteCode;
    }

    public void setCDNS(List<CDNSBean> CDNS) {
        this.CDNS = CDNS;
    }

    public void setMan_Code(int man_Code) {
        Man_Code = man_Code;
    }

    public void setRouteCode(String routeCode) {
        RouteCode = routeCode;
    }

    public static class CDNSBean {

        private String CDN;
        /**
         * Mileage is text here, while AttendBean keeps it as a double.
         */
        private String Milage;

        public String getCDN() {
            return CDN;
        }

        public String getMilage() {
            return Milage;
        }

        public void setCDN(String CDN) {
            this.CDN = CDN;
        }

        public void setMilage(String Milage) {
            this.Milage = Milage;
        }
    }
}
