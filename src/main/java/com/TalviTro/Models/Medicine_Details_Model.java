package com.TalviTro.Models;

import java.util.List;

/**
 * Fields are filled by name from JSON, so an absent key leaves a String null and an int 0.
 */
public class Medicine_Details_Model {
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
        private String title;
        private String logo;
        private String category;
        private String medicine_type;
        private String packet_type;
        private String packet_quantity;
        /**
         * Prices arrive as text and must be parsed before any arithmetic; a null or non-numeric
         * value fails to parse.
         */
        private String actual_price;
        private String discounted_price;
        private String short_description;
        private String long_description;
        /**
         * These four are ints, so a missing key reads as 0 and cannot be told apart from a sent 0.
         */
        private int prescription_status;
        private int stock_status;
        private int cart_status;
        private int cart_quantity;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getCategory() {
            return category;
        }

        public String getMedicine_type() {
            return medicine_type;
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

        public String getShort_description() {
            return short_description;
        }

        public String getLong_description() {
            return long_description;
        }

        public int getPrescription_status() {
            return prescription_status;
        }

        public int getStock_status() {
            return stock_status;
        }

        public int getCart_status() {
            return cart_status;
        }

        public int getCart_quantity() {
            return cart_quantity;
        }
    }
}
