/*
 * Holds the rating, feedback and feedbackFrom text views of a recycler_feedback row, looked up
 * once in the constructor; FeedbackAdapter fills only the first two.
 */
package com.renralor.MeetNepali.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;

class FeedbackViewHolder extends RecyclerView.ViewHolder {
    TextView rating;
    TextView feedback;
    TextView feedbackFrom ;

    public FeedbackViewHolder(View itemView) {
        super(itemView);

        rating=itemView.findViewById(R.id.ratingText);
        feedback=itemView.findViewById(R.id.feedbackText);
        feedbackFrom=itemView.findViewById(R.id.feedbackFrom);
    }
}
