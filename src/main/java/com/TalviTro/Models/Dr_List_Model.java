/*
 * Holds a status, a message and a list of Data entries, each a set of string details plus a nested
 * list of Hospitals.
 */
package com.TalviTro.Models;

import java.util.List;

public class Dr_List_Model {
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
        private String did;
        private String name;
        private String profile_pic;
        private String spcial_name;
        private String experience;
        /**
         * fees is a string, not a number, so any comparison or sum needs parsing first.
         */
        private String fees;
        private String contact_no;
        private String email;
        private String address;
        /**
         * hospitals may be null when never set; the getter hands back this same list.
         */
        private List<Hospitals> hospitals;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getSpcial_name() {
            return spcial_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getFees() {
            return fees;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public List<Hospitals> getHospitals() {
            return hospitals;
        }

        /**
         * This Hospitals class holds only a name, so no hospital id is available from a list
         * entry.
         */
        public static class Hospitals {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
