/*
 * Shows SendFeedback items in a RecyclerView. Each row is inflated from recycler_feedback into a
 * FeedbackViewHolder, and binding copies the rating and content of the item at that position into
 * the holder's text views. The adapter keeps the caller's list reference, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.renralor.MeetNepali.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.wrapper.models.SendFeedback;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackViewHolder> {

    public static final String TAG = "GroupSelected";
    ArrayList<SendFeedback> feedbacks;
    Context context;

    public FeedbackAdapter(Context context, ArrayList<SendFeedback> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;

    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, final int position) {
        // Concatenating with "" turns the rating into a String, so the CharSequence overload of
        // setText is used.
        holder.rating.setText("" + feedbacks.get(position).getRating());
        holder.feedback.setText(feedbacks.get(position).getContent());

    }



    @Override
    public int getItemCount() {
       return feedbacks.size();
    }
}
