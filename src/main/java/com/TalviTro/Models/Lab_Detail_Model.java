/*
 * Holds a status, a message and a list of Data entries. Each entry keeps its details as strings,
 * including a discount and coordinates, and owns a list of Tests. Each test carries a labs_lid
 * string and keeps testlist as one string rather than a list. Nothing is parsed or validated here.
 */
package com.TalviTro.Models;

import java.util.List;

public class Lab_Detail_Model {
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
        /**
         * discount is a string, not a number, so any calculation with it needs parsing first.
         */
        private String discount;
        private String contact_no;
        private String address;
        /**
         * Coordinates are strings; null or malformed values are not caught here.
         */
        private String latitude;
        private String longitude;
        private String message;
        /**
         * tests may be null when never set, and the getter returns this same list.
         */
        private List<Tests> tests;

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

        public String getMessage() {
            return message;
        }

        public List<Tests> getTests() {
            return tests;
        }

        public static class Tests {
            private String tid;
            private String labs_lid;
            private String title;
            private String image;
            private String description;
            /**
             * testlist is one string, not a list, so splitting it into items, if needed, is up to
             * the caller.
             */
            private String testlist;
            /**
             * Both prices are strings, and the discounted one is not checked against the actual
             * one.
             */
            private String actual_price;
            private String discounted_price;

            public String getTid() {
                return tid;
            }

            public String getLabs_lid() {
                return labs_lid;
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
}
