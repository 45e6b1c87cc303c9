/*
 * Holds a status, a message and a list of DataBean entries, each with string details including
 * fees and experience.
 */
package com.TalviTro.Models;

import java.util.List;

public class Hospital_Dr_Model {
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

    /**
     * DataBean has the same fields as Dr_List_Model.Data minus email and the hospitals list, but
     * is a separate class.
     */
    public static class DataBean {
        private String did;
        private String name;
        private String profile_pic;
        private String spcial_name;
        private String experience;
        /**
         * fees and experience are strings, so sorting or summing needs parsing first.
         */
        private String fees;
        private String contact_no;
        private String address;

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

        public String getAddress() {
            return address;
        }
    }
}
