package com.TalviTro.Models;

/**
 * This response has no message field. getData is null when data is absent.
 */
public class Place_Order_Model {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
