package com.TalviTro.Models;

/**
 * Unlike the list models, data is one object, not a list, and is null when absent. status and
 * cust_status read 0 when their keys are missing.
 */
public class Mobile_Model {
    private int status;
    private String message;
    /**
     * The otp is text, so any leading zeros are kept.
     */
    private String otp;
    private int cust_status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public int getCust_status() {
        return cust_status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String cid;
        private String first_name;
        private String last_name;
        private String mobile;
        private String email;

        public String getCid() {
            return cid;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
