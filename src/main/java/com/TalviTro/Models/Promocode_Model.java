package com.TalviTro.Models;

import java.util.List;

/**
 * Filled by name from JSON. getData is null, not empty, when the response omits data, and a
 * missing status reads 0.
 */
public class Promocode_Model {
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
        private String pid;
        private String title;
        private String code;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }
    }
}
