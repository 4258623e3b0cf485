/*
 * Shows two chat lists as tabs over a ViewPager. Once the view exists, the back button is
 * disabled, MainActivity's static Home_Fragment flag is set to false, and initView builds both
 * child fragments and gives them to the pager adapter. A TabLayoutMediator then names each tab by
 * its position.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.CustumViewPagerAdapter;
import com.renralor.MeetNepali.databinding.NewHomePageBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatContainerFragment extends BaseFragment {
    private NewHomePageBinding binding;
    CustumViewPagerAdapter custumViewPagerAdapter;
    Activity mActivity;

    /**
     * Puts the given bundle into the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ChatContainerFragment getInstance(Bundle bundle) {

        ChatContainerFragment chatContainerFragment = new ChatContainerFragment();
        chatContainerFragment.setArguments(bundle);
        return chatContainerFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewHomePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        MainActivity.Home_Fragment = false;
        initView(view);
    }


    /**
     * The order of the list sets the tab positions, so the labels in the mediator below must stay
     * in the same order.
     */
    protected void initView(final View view) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentChat());
        fragments.add(new FragmentPublicChat());
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        custumViewPagerAdapter = new CustumViewPagerAdapter(this, fragments);
        binding.viewpager.setAdapter(custumViewPagerAdapter);
        // Position 0 is labeled "My Chats" and every other position "Public Rooms". attach() must
        // come after setAdapter, because the mediator needs the pager's adapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewpager, (tab, position) -> {
            if (position != 0) {
                tab.setText("Public Rooms");
            } else {
                tab.setText("My Chats");
            }
        }).attach();

    }

}
