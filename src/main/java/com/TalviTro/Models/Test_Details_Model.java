package com.TalviTro.Models;

import java.util.List;

/**
 * Filled by name from JSON; getData is null when the data key is absent.
 */
public class Test_Details_Model {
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
        private String image;
        private String testlist;
        /**
         * Prices are text and need parsing; a null price fails to parse.
         */
        private String actual_price;
        private String discounted_price;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getTestlist() {
            return testlist;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }
    }
}
