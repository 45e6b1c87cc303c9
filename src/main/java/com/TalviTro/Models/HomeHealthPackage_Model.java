/*
 * Holds a status, a message and a list of Data packages, each described by an id, hhid, title,
 * image, description and two prices.
 */
package com.TalviTro.Models;

import java.util.List;

public class HomeHealthPackage_Model {
    private int status;
    private String message;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String pack_id;
        /**
         * hhid is stored as a string, unlike the int homehealthcare_hhid in the booking models.
         */
        private String hhid;
        private String title;
        private String image;
        private String description;
        /**
         * Prices are strings, so they must be parsed before comparison; the discounted one is not
         * checked against the actual one.
         */
        private String actual_price;
        private String discounted_price;

        public String getPack_id() {
            return pack_id;
        }

        public String getHhid() {
            return hhid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }
    }
}
