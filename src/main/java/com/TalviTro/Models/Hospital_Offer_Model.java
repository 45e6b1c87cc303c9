/*
 * Holds a status, a message and a list of DataBean offers, each with a title and a banner image
 * string.
 */
package com.TalviTro.Models;

import java.util.List;

public class Hospital_Offer_Model {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list, which is null when never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String banner_image;

        public String getTitle() {
            return title;
        }

        public String getBanner_image() {
            return banner_image;
        }
    }
}
