/*
 * Holds only a status code and a message string.
 */
package com.TalviTro.Models;

public class Home_Health_Model {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
