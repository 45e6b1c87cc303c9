package com.TalviTro.Models;

import java.util.List;

public class Speciality_Model {
    private int status;
    private String message;
    /**
     * The list comes under the key category, not data. It is null when that key is absent.
     */
    private List<CategoryBean> category;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String sid;
        private String name;
        private String image;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
