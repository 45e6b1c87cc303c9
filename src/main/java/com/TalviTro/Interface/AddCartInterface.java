/*
 * One-method callback that passes a single string id, mediceneid, to its implementer.
 */
package com.TalviTro.Interface;

public interface AddCartInterface {
    void AddtoCart(String mediceneid);
}
