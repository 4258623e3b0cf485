/*
 * Supplies a ViewPager2 with pages taken from a caller-built list in which each element must
 * already be a Fragment instance. The list is held by reference and read on demand: getItemCount
 * reports its size, and createFragment casts the element at the requested position and returns it.
 */
package com.renralor.MeetNepali.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CustumViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Typed as List<?>, but every element must be a Fragment, or the cast in createFragment throws
     * ClassCastException.
     */
    List<?> objectArrayList;

    /**
     * This constructor and the next leave the list null, so getItemCount reports zero pages.
     */
    public CustumViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public CustumViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public CustumViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<?> objectArrayList) {
        super(fragmentManager, lifecycle);
        this.objectArrayList = objectArrayList;
    }

    public CustumViewPagerAdapter(@NonNull Fragment fragment, List<?> objectArrayList) {
        super(fragment);
        this.objectArrayList = objectArrayList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) objectArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        if (objectArrayList == null) {
            return 0;
        }
        return objectArrayList.size();
    }
}
