/*
 * Holds a single int status, which reads 0 if never set.
 */
package com.TalviTro.Models;

public class Confirm_Order_Model {
    private int status;

    public int getStatus() {
        return status;
    }
}
