/*
 * Holds a status, a message and a list of Data entries. Each entry keeps contact and location
 * details as strings and owns a list of Packages, whose fields match those of
 * HomeHealthPackage_Model.Data but form a separate class. No field is parsed here.
 */
package com.TalviTro.Models;

import java.util.List;

public class Healthcare_Details_Model {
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
        private String address;
        private String contact_no;
        private String email;
        /**
         * Coordinates are strings and need parsing before any numeric use; null or bad text is not
         * handled here.
         */
        private String latitude;
        private String longitude;
        /**
         * A per-entry message, separate from the top-level message.
         */
        private String message;
        private List<Packages> packages;

        public String getName() {
            return name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getEmail() {
            return email;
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

        public List<Packages> getPackages() {
            // packages may be null when never set; the getter returns this same list.
            return packages;
        }

        public static class Packages {
            private String pack_id;
            /**
             * Each package carries its own hhid string alongside pack_id.
             */
            private String hhid;
            private String title;
            private String image;
            private String description;
            /**
             * Both prices are strings; any arithmetic or ordering between them happens outside
             * this class.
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
}
