/*
 * Holds a status and a nested Data object whose single field is a version string.
 */
package com.TalviTro.Models;

public class App_Version_Model {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
