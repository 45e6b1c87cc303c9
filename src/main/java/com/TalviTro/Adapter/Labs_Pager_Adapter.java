/*
 * Supplies a two-page tab pager for the lab screens. Page 0 is a Lab_Test_Fragment and page 1 a
 * Lab_List_Fragment, and each is built with the same text that getPageTitle returns for that page.
 */
package com.TalviTro.Adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.TalviTro.Fragments.Lab_List_Fragment;
import com.TalviTro.Fragments.Lab_Test_Fragment;

public class Labs_Pager_Adapter extends FragmentPagerAdapter {


    public Labs_Pager_Adapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {


        if (position == 0)
            return new Lab_Test_Fragment("Lab Tests");

        else if (position == 1)
            return new Lab_List_Fragment("Lab List");

        // Not reached while getCount returns 2, since the pager only asks for positions 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0)
            return "Lab Tests";

        else if (position == 1)
            return "Lab List";

        // Same as in getItem: only positions 0 and 1 have titles.
        return null;
    }
}
