/*
 * Carries a status and a list of address entries, each with an id, the full address text and an
 * int default flag.
 */
package com.TalviTro.Models;

import java.util.List;

public class Address_Model {
    private int status;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String add_id;
        private String full_address;
        /**
         * Stored as an int rather than a boolean; it reads 0 when never set.
         */
        private int is_default;

        public String getAdd_id() {
            return add_id;
        }

        public String getFull_address() {
            return full_address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
