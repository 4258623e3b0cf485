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
        // The launching intent must carry extras. Its "id" and "deepLink" go into statics, so the
        // most recently created instance's values win.
        classifiedId = getIntent().getExtras().getInt("id");
        deepLink = getIntent().getExtras().getBoolean("deepLink");
        Log.d(TAG, "43 onCreate: 0: " + classifiedId);
        Bundle bundle = new Bundle();
        // The classified graph receives the id as text. For example, 42 becomes "42".
        bundle.putString("id", classifiedId + "");
        navController = Navigation.findNavController(this, R.id.classified_nav_host_fragment);
        navController.setGraph(R.navigation.classified_nav, bundle);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }
}
