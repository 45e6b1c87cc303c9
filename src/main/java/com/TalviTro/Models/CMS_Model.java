/*
 * Holds a status, a message and a nested Data object carrying a single content string, null unless
 * set.
 */
package com.TalviTro.Models;

public class CMS_Model {
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
