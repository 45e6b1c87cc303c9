package com.TalviTro.Interface;

/**
 * Address_Adapter calls this for every row action, passing the row's add_id.
 */
public interface MakeDefaultAddInterface {
    /**
     * sts: 1 makes the address the default, 2 edits it, 3 deletes it.
     */
    void MakeDefault(String id, int sts);
}
