/*
 * Holds only an int status, read through a getter with no setter.
 */
package com.TalviTro.Models;

public class Add_Address_Model {
    private int status;

    public int getStatus() {
        return status;
    }
}
