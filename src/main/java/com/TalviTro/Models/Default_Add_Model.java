/*
 * Carries only an int status, exposed through one getter.
 */
package com.TalviTro.Models;

public class Default_Add_Model {
    private int status;

    public int getStatus() {
        return status;
    }
}
