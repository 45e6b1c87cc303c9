package com.TalviTro.Models;

import java.util.List;

/**
 * There is no message field, so any message in the response is dropped. Fields are filled by name
 * from JSON.
 */
public class Radiology_Model {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tid;
        private String title;
        private String testlist;
        /**
         * Prices are text; parse them before any arithmetic.
         */
        private String actual_price;
        private String discounted_price;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getTestlist() {
            return testlist;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }
    }
}
