/*
 * Holds a status, a message and a list of DataBean summaries, each with an id string, a title and
 * an image.
 */
package com.TalviTro.Models;

import java.util.List;

public class Blog_List_Model {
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
        /**
         * The id is a String, so no numeric parsing happens here.
         */
        private String bid;
        private String title;
        private String image;

        public String getBid() {
            return bid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
