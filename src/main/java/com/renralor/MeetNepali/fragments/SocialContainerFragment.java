/*
 * Hosts three tab pages in a ViewPager2 linked to a TabLayout. onViewCreated reads the gotoTab
 * navigation argument and builds the page fragments before setting the adapter. It then jumps to
 * the requested page once layout has happened and attaches a TabLayoutMediator that labels each
 * tab from a fixed title array.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.CustumViewPagerAdapter;
import com.renralor.MeetNepali.databinding.NewHomePageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs for discussions, businesses and classifieds; gotoTab picks the first one shown.
 */
public class SocialContainerFragment extends BaseFragment {

    private NewHomePageBinding binding;

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewHomePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.Home_Fragment = false;
        // gotoTab is a page index that follows the order in which fragments are added below: 0 is
        // discussion, 1 is business and 2 is classified.
        int gotoTab = SocialContainerFragmentArgs.fromBundle(getArguments()).getGotoTab();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DiscussionFragment());
        fragmentList.add(new BusinessFragment());
        fragmentList.add(new ClassifiedFragment());
        binding.viewpager.setAdapter(new CustumViewPagerAdapter(this, fragmentList));
        // The page switch is posted so that it runs after the pager has been laid out with its
        // adapter. Passing false skips the scroll animation, so a gotoTab of 2 opens directly on
        // the classified page.
        binding.viewpager.post(() -> binding.viewpager.setCurrentItem(gotoTab, false));
        String[] titles = {"Discussion", "Business", "Classified"};
        // titles must keep the same order and length as fragmentList, because the mediator indexes
        // the array by page position.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
