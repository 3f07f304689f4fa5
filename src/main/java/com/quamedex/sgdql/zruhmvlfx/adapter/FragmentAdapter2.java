/*
 * Feeds a ViewPager2 from a fixed list of BaseFragment instances hosted by the given fragment; the
 * item count and each page come straight from that list.
 */
package com.quamedex.sgdql.zruhmvlfx.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quamedex.sgdql.zruhmvlfx.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {

    private ArrayList<BaseFragment> fragments;

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance at that index rather than building a new one.
        return fragments.get(position);
    }

    protected FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

}
