/*
 * Inflates one event_recycle row for each event in the list given to setEvents, and implements
 * WebCompleteTask so it can receive network replies.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.models.Event;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> implements WebCompleteTask {


    public static final String TAG = "DiscussionAdapter";
    public static final String LIKED = "Liked";
    public static final String LIKE = "Like";
    public static final String UNLIKE = "DisLiked";
    ArrayList<Event> events;


    Activity activity;

    public EventAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list by reference and calls no notify method, so this call alone does not refresh
     * the rows on screen.
     */
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }


    @Override
    public void onComplete(String response, int taskcode) {
        Log.d(TAG, "onComplete: " + response);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_recycle, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
    }



    @Override
    public int getItemCount() {
        if (events == null) {
            return 0;
        }
        return events.size();
    }


}
