/*
 * Gathers a status, a message and a list of Data profiles. Each profile keeps its details as
 * strings, including coordinates and start and end times, and owns a list of Hospitals entries
 * that each pair an id with a name. No field is parsed or validated here.
 */
package com.TalviTro.Models;

import java.util.List;

public class Doctors_Details_Model {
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
        private String spcial_name;
        private String experience;
        private String contact_no;
        private String address;
        /**
         * Latitude and longitude are strings, so they must be parsed before use as numbers; a null
         * or malformed value is not caught here.
         */
        private String latitude;
        private String longitude;
        /**
         * time_start and time_end are free strings; nothing here checks that the end follows the
         * start.
         */
        private String time_start;
        private String time_end;
        /**
         * This message lives on each profile and is separate from the top-level message field.
         */
        private String message;
        private String education_details;
        private String experience_details;
        private String awards_details;
        private List<Hospitals> hospitals;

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

        public String getEducation_details() {
            return education_details;
        }

        public String getExperience_details() {
            return experience_details;
        }

        public String getAwards_details() {
            return awards_details;
        }

        public List<Hospitals> getHospitals() {
            return hospitals;
        }

        public static class Hospitals {
            /**
             * Here a hospital carries both an id and a name, unlike Dr_List_Model.Data.Hospitals,
             * which has only a name.
             */
            private String hid;
            private String name;

            public String getHid() {
                return hid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
