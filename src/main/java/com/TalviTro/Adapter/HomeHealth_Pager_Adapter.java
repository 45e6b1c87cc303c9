/*
 * Supplies exactly two tabs to a view pager: position 0 gives a HomeHealth_Fragment and position 1
 * gives a HealthCare_List_Fragment. Each fragment gets the same string that getPageTitle returns
 * for its position.
 */
package com.TalviTro.Adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.TalviTro.Fragments.HealthCare_List_Fragment;
import com.TalviTro.Fragments.HomeHealth_Fragment;

public class HomeHealth_Pager_Adapter extends FragmentPagerAdapter {
    public HomeHealth_Pager_Adapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {

            return new HomeHealth_Fragment("Home Healtcare");
        } else if (position == 1) {

            return new HealthCare_List_Fragment("Healtcare List");

        }
        return null;
    }

    @Override
    public int getCount() {
        // With a count of 2 the pager only asks for positions 0 and 1, so the null fallbacks in
        // getItem and getPageTitle are not reached through the pager.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return "Home Healtcare";
        } else if (position == 1) {
            return "Healtcare List";
        }
        return null;
    }
}
