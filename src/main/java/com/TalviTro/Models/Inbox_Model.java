/*
 * Holds a status, a message and a list of Data items, each with a title, description and creation
 * time.
 */
package com.TalviTro.Models;

import java.util.List;

public class Inbox_Model {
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
        private String title;
        private String description;
        /**
         * created_at is a string; no date parsing or ordering happens in this class.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
