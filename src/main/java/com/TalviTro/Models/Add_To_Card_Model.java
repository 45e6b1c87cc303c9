/*
 * Wraps a status code, a message and a nested Data object whose only value is a total amount kept
 * as text.
 */
package com.TalviTro.Models;

public class Add_To_Card_Model {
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
        private String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
