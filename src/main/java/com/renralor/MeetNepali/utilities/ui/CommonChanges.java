/*
 * Applies like and unlike taps to a post's row of views and plays a short tick sound. likeClicked
 * reads the current label text as the vote state. It sends the vote, or its removal, through
 * PostApi with the caller's listener, moves the shown count by one, and then calls changeLikeState
 * to redraw the icon and label.
 */
package com.renralor.MeetNepali.utilities.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.webutility.WebCompleteTask;

public class CommonChanges {

    public static void changeLikeState(ImageView likeImageView, TextView likeTextView, int image, int style, String text){

        likeImageView.setImageResource(image);
        likeTextView.setTypeface(null, style);
        likeTextView.setText(text);
    }

    public static void likeClicked(Context context, TextView likeTextView, TextView countTextView, TextView disLikeCountTextView, ImageView likeImageView, String itemId, String itemType, WebCompleteTask taskListener){

        // The label text is the only state here: "Like" means no vote yet, and any other text is
        // treated as an existing vote to remove.
        if (likeTextView.getText().toString().contentEquals("Like")) {
            PostApi.votePost(context,"like", itemId, itemType, taskListener);
            // The count changes here whatever reply later reaches taskListener, so "4" becomes
            // "5". Non-numeric text makes parseInt throw NumberFormatException.
            int like_count = Integer.parseInt(countTextView.getText().toString());
            ++like_count;
            countTextView.setText(like_count + "");
            changeLikeState(likeImageView, likeTextView, R.drawable.ic_like_fill, Typeface.BOLD, "Liked");
        } else {

            if (likeTextView.getText().toString().contentEquals("DisLiked")) {
                int dislike_count = Integer.parseInt(disLikeCountTextView.getText().toString());
                --dislike_count;
                disLikeCountTextView.setText(dislike_count + "");
            } else if (likeTextView.getText().toString().contentEquals("Liked")) {

                int like_count = Integer.parseInt(countTextView.getText().toString());
                --like_count;
                countTextView.setText(like_count + "");
            }
            PostApi.removeVote(context,itemType, itemId, taskListener);
            changeLikeState(likeImageView, likeTextView, R.drawable.ic_like_outlined, Typeface.NORMAL, "Like");

        }
    }


    public static void playTick(Context context){

        MediaPlayer player = MediaPlayer.create(context, R.raw.tick);
        // Each call builds a new player, and releasing it on completion frees it once the tick
        // ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
