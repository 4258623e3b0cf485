/*
 * Hosts four friend pages in a tabbed pager: recommended, my friends, received requests and sent
 * requests. The starting page comes from the "gotoTab" argument, read through FriendsNewArgs with
 * a default of 0. The jump to that page is posted so it runs once the adapter is in place.
 * TabLayoutMediator names each tab by its position.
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

public class FriendsNew extends BaseFragment {

    private NewHomePageBinding binding;

    CustumViewPagerAdapter custumViewPagerAdapter;


    public static FriendsNew getInstance(Bundle bundle) {
        FriendsNew myFragment = new FriendsNew();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    int gotoTab=0;
       @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewHomePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        // Sets the shared static flag on MainActivity to false while this screen is shown.
        MainActivity.Home_Fragment=false;
           // Read before initView because the runnable posted there uses gotoTab. The arguments
           // must be non-null, since fromBundle calls a method on the bundle.
           gotoTab  = FriendsNewArgs.fromBundle(getArguments()).getGotoTab();
           initView(view);
    }

    protected void initView(final View view) {

        // The order of this list fixes the tab positions, 0 to 3, which the title switch below
        // relies on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentFindFriend());
        fragmentList.add(new FriendList());
        fragmentList.add(new FriendRequestList());
        fragmentList.add(new FriendRequestSentList());



        // The runnable runs after this method returns, so the adapter set below already exists
        // when it jumps to gotoTab.
        binding.viewpager.post(() -> {
            binding.viewpager.setCurrentItem(gotoTab,true);

        });

        custumViewPagerAdapter = new CustumViewPagerAdapter(this,fragmentList);
        binding.viewpager.setAdapter(custumViewPagerAdapter);
        binding.viewpager.setAdapter(custumViewPagerAdapter);

        new TabLayoutMediator(binding.tabLayout, binding.viewpager,
                (tab, position) -> {
                    switch (position){
                        case 0:
                            tab.setText("Recommended");
                            break;
                        case 1:
                            tab.setText("My Friends");
                            break;
                        case 2:
                            tab.setText("Friend Request");
                            break;
                        // Covers position 3, the sent-requests page, and any higher position.
                        default:
                            tab.setText("Friend Request Sent");
                    }

                }
        ).attach();



    }



}
