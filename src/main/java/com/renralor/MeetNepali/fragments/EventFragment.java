/*
 * Shows the events screen as a fixed empty state. It inflates the events layout and gives the list
 * a vertical layout manager and an event adapter. It then hides the create and filter controls,
 * disables pull-to-refresh and shows a no-events message.
 */
package com.renralor.MeetNepali.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.EventAdapter;
import com.renralor.MeetNepali.databinding.FragmentEventBinding;

/**
 * Events screen. The server has no call for events yet, so the list stays empty.
 */
public class EventFragment extends BaseFragment {

    private FragmentEventBinding binding;

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the static MainActivity.Home_Fragment flag to false each time this view is created;
        // SocialContainerFragment writes the same static field the same way.
        MainActivity.Home_Fragment = false;
        binding.eventRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.eventRecycleView.setAdapter(new EventAdapter(getActivity()));
        binding.createDiscussion.setVisibility(View.GONE);
        binding.showFilter.setVisibility(View.GONE);
        // Disabling the SwipeRefreshLayout turns off the pull gesture, because this screen has
        // nothing to reload.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.emptyView.setText("No events yet");
        binding.emptyView.setVisibility(View.VISIBLE);
    }
}
