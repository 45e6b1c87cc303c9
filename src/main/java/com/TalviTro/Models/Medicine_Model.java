package com.TalviTro.Models;

import java.util.List;

/**
 * Filled by name from JSON, so renaming a field drops its value. getData is null when there is no
 * data key.
 */
public class Medicine_Model {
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
        private String mid;
        private String pharmacy_pid;
        private String title;
        private String logo;
        private String packet_type;
        private String packet_quantity;
        /**
         * Prices are text and need parsing before any sums.
         */
        private String actual_price;
        private String discounted_price;
        /**
         * These are ints, so a key missing from the response reads as 0.
         */
        private int stock_status;
        private int cart_status;

        public String getMid() {
            return mid;
        }

        public String getPharmacy_pid() {
            return pharmacy_pid;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getPacket_type() {
            return packet_type;
        }

        public String getPacket_quantity() {
            return packet_quantity;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public int getStock_status() {
            return stock_status;
        }

        public int getCart_status() {
            return cart_status;
        }
    }
}
