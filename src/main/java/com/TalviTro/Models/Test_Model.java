package com.TalviTro.Models;

/**
 * The only model with a setter, so code can fill it.
 */
public class Test_Model {
    private String test_name;

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }
}
