package com.renralor.MeetNepali.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.viewmodel.MainViewModel;

public class ClassifiedActivity extends AppCompatActivity {

    MainViewModel mainViewModel;
    public static int classifiedId;
    private final static String TAG = ClassifiedActivity.class
            .getName();
    public static boolean deepLink;
    NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified);
        // "id" and "deepLink" go into statics, so the most recently created instance's values win.
        // A share link (VIEW intent) carries neither; the graph's deep link hands its id on.
        classifiedId = getIntent().getIntExtra("id", 0);
        deepLink = getIntent().getBooleanExtra("deepLink", false);
        Log.d(TAG, "43 onCreate: 0: " + classifiedId);
        Bundle bundle = new Bundle();
        // An int id; a String id would be read as the Base64 id of a share link.
        bundle.putInt("id", classifiedId);
        navController = Navigation.findNavController(this, R.id.classified_nav_host_fragment);
        navController.setGraph(R.navigation.classified_nav, bundle);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }
}
