package com.TalviTro.Models;

import java.util.List;

/**
 * Filled by name from JSON; getData is null when there is no data key.
 */
public class View_Booking_Model {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * type and homehealthcare_hhid are ints, so a missing key reads 0. The other fields are
         * text and null when missing.
         */
        private int type;
        private String title;
        private String dname;
        private String pname;
        private String lname;
        private int homehealthcare_hhid;
        private String hname;
        /**
         * Date and time are kept as the separate strings sent, not parsed.
         */
        private String booking_date;
        private String booking_time;
        private String booking_status;
        private String created_at;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDname() {
            return dname;
        }

        public String getPname() {
            return pname;
        }

        public String getLname() {
            return lname;
        }

        public int getHomehealthcare_hhid() {
            return homehealthcare_hhid;
        }

        public String getHname() {
            return hname;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_time() {
            return booking_time;
        }

        public String getBooking_status() {
            return booking_status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
