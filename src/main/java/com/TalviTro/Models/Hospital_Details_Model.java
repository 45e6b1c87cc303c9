/*
 * Holds a status, a message and a list of Data entries, each with a name, image, address, contact
 * number and message string.
 */
package com.TalviTro.Models;

import java.util.List;

public class Hospital_Details_Model {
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
        private String image;
        private String address;
        private String contact_no;
        /**
         * This message is per entry and separate from the top-level one; either may be null.
         */
        private String message;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getMessage() {
            return message;
        }
    }
}
