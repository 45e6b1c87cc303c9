/*
 * Bundles a status, a message and a list of search results; each DataBean carries an id, an int
 * type, a name, a picture reference and an address.
 */
package com.TalviTro.Models;

import java.util.List;

public class All_Search_Model {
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
         * Unlike the id, type is an int, so an absent value reads as 0 rather than null.
         */
        private int type;
        private String name;
        private String profile_pic;
        private String address;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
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
    }
}
