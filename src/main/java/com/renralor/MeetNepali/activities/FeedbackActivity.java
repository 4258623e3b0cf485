/*
 * Lets a user send text feedback with a star rating to the Firebase Realtime Database, and can
 * show all stored feedback in a list. The submit handler checks the text and the rating, then
 * writes a SendFeedback record under the current user's Firebase id in the feedback table. The
 * admin button makes the list visible and loads the table once. Loading replaces the contents of
 * the shared feedbackArrayList and attaches a new adapter. The action bar's home button closes the
 * activity.
 */
package com.renralor.MeetNepali.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renralor.MeetNepali.adpter.FeedbackAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.ActivityFeedbackBinding;
import com.renralor.MeetNepali.wrapper.models.SendFeedback;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActiivty {

    ActivityFeedbackBinding binding;
    FeedbackAdapter feedbackAdapter;
    private DatabaseReference dbRef;
    /**
     * Shared by the adapter and getFeedback; it starts empty, so the list shows nothing until
     * feedback is loaded.
     */
    ArrayList<SendFeedback> feedbackArrayList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(LayoutInflater.from(FeedbackActivity.this));
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        dbRef = FirebaseDatabase.getInstance().getReference();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedbackActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.feedbackRecyclerView.setLayoutManager(linearLayoutManager);

        feedbackAdapter = new FeedbackAdapter(FeedbackActivity.this, feedbackArrayList);
        binding.feedbackRecyclerView.setAdapter(feedbackAdapter);


        String versionNumber = MyApplication.getVersionNumber(this);
        binding.version.setText("Version " + versionNumber);

        //Click Listener for submit feedback button
        binding.submitFeedback.setOnClickListener(v -> {
            // The text is checked before the rating, so an empty entry with zero stars reports
            // only the missing text.
            if (binding.feedbackET.getText().toString().contentEquals("")) {
                Toast.makeText(FeedbackActivity.this, "Please enter feedback first", Toast.LENGTH_SHORT).show();
            }
            else if(binding.ratingBar.getRating() == 0){
                Toast.makeText(FeedbackActivity.this, "Please give a rating star", Toast.LENGTH_SHORT).show();
            }
            else {
                DatabaseReference feedbackRef = dbRef.child(AppConfig.getFbFeedbackTable());
                String firebaseId = MyApplication.getFirebaseID("FirebaseId");
                // Seconds since the epoch, obtained by integer division: for example, 1,234,567 ms
                // becomes 1234.
                Long tsLong = System.currentTimeMillis() / 1000;
                SendFeedback feedback = new SendFeedback(binding.feedbackET.getText().toString(), binding.ratingBar.getRating(), tsLong);
                // setValue replaces whatever is stored under this user's id, so each user keeps
                // only their latest feedback.
                feedbackRef.child(firebaseId).setValue(feedback);
                // The toast is shown as soon as the write is requested, without waiting for the
                // write to complete.
                Toast.makeText(FeedbackActivity.this, "Feedback Sent Successfully. Thank you for your valuable feedback", Toast.LENGTH_SHORT).show();
                binding.feedbackET.setText("");
                binding.ratingBar.setRating(0);
            }
        });

        binding.adminFeedback.setOnClickListener(v->{
            binding.feedbackRecyclerView.setVisibility(View.VISIBLE);
            getFeedback();
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so every menu selection is reported as handled.
        return true;
    }

    private void getFeedback() {
        // Reads the table a single time instead of listening for changes, so feedback added later
        // appears only after the button is pressed again.
        dbRef.child(AppConfig.getFbFeedbackTable()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    Log.d("TAG", "onDataChange: "+snapshot.getChildrenCount());
                    // The list is cleared before it is filled so repeated loads do not duplicate
                    // entries; if the table does not exist, the old list stays as it is.
                    feedbackArrayList.clear();
                    for (DataSnapshot feedbackSnapshot : snapshot.getChildren()) {

                        feedbackArrayList.add(feedbackSnapshot.getValue(SendFeedback.class));
                    }

                    // A new adapter is built over the refilled list and attached in place of the
                    // previous one.
                    feedbackAdapter = new FeedbackAdapter(FeedbackActivity.this, feedbackArrayList);
                    binding.feedbackRecyclerView.setAdapter(feedbackAdapter);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(FeedbackActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
