package com.TalviTro.Models;

import java.util.List;

/**
 * Nothing here sets the fields; they are filled by name from the JSON body, so renaming one leaves
 * it null or 0. getData is null, not empty, when the response has no data list.
 */
public class Lab_List_Model {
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
        private String lid;
        private String name;
        private String profile_pic;
        private String address;
        private String contact_no;
        private String email;
        private String discount;

        public String getLid() {
            return lid;
        }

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

        public String getDiscount() {
            return discount;
        }
    }
}
