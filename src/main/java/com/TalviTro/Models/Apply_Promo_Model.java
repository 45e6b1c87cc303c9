/*
 * Keeps just a status code and a message, each behind a getter.
 */
package com.TalviTro.Models;

public class Apply_Promo_Model {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
