/*
 * Carries a status, a message and a list of Data entries, each giving a title, image, video and
 * description as strings.
 */
package com.TalviTro.Models;

import java.util.List;

public class Blog_Details_Model {
    private int status;
    private String message;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String image;
        private String video;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getDescription() {
            return description;
        }
    }
}
