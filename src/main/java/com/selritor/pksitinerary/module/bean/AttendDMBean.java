/*
 * Maps the Distance Matrix JSON answer field by field: a status at the top, then rows, each
 * holding elements whose distance is read.
 */
package com.selritor.pksitinerary.module.bean;

import java.util.List;

/**
 * Distance Matrix answer: one row per origin, one element per destination.
 */
public class AttendDMBean {
    private String status;
    /**
     * Rows follow the order of the origins sent.
     */
    private List<RowsBean> rows;

    public String getStatus() {
        return status;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private List<ElementsBean> elements;

        public List<ElementsBean> getElements() {
            return elements;
        }
    }

    public static class ElementsBean {
        /**
         * Each element has its own status, and distance can be absent when that status is not OK,
         * so check the status first.
         */
        private String status;
        private DistanceBean distance;

        public String getStatus() {
            return status;
        }

        public DistanceBean getDistance() {
            return distance;
        }
    }

    /**
     * value in metres, text as the service words it.
     */
    public static class DistanceBean {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
