package com.TalviTro.Models;

import java.util.List;

/**
 * Filled by name from JSON, so missing keys leave the Strings null.
 */
public class Pharmacy_Details_Model {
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
        private String name;
        private String profile_pic;
        private String discount;
        private String contact_no;
        private String address;
        /**
         * The coordinates are text and must be parsed before they can be used as numbers.
         */
        private String latitude;
        private String longitude;
        private String time_start;
        private String time_end;
        /**
         * This message belongs to each entry and is separate from the outer response message.
         */
        private String message;

        public String getName() {
            return name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getDiscount() {
            return discount;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getMessage() {
            return message;
        }
    }
}
