package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sign-up form sent as the backend's "register" method. On success it returns to LoginActivity
 * with extra "registration" = "registered".
 */
public class SignUpActivity extends BaseActiivty implements WebCompleteTask {

    EditText firstName, lastName, email, password;
    Button submit;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setTitle("Create Account");
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        submit = findViewById(R.id.submit);
        progressBar = findViewById(R.id.progressBar);
        submit.setOnClickListener(view -> register());
    }

    private void register() {
        // Fields are checked in order, so only the first empty one shows an error.
        for (EditText field : new EditText[]{firstName, lastName, email, password}) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.notempty));
                field.requestFocus();
                return;
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        submit.setVisibility(View.GONE);
        JSONObject main = new JSONObject();
        JSONObject js = new JSONObject();
        try {
            main.put("method", "register");
            js.put("first_name", firstName.getText().toString().trim());
            js.put("last_name", lastName.getText().toString().trim());
            js.put("email", email.getText().toString().trim());
            // Trimmed as LoginActivity trims the password it sends.
            js.put("password", password.getText().toString().trim());
            main.put("data", js);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        nameValuePairs.put("request", main.toString());
        new WebTask(this, WebUrls.getApiUrl(), nameValuePairs, SignUpActivity.this, 1, 1);
    }

    @Override
    public void onComplete(String result, int taskcode) {
        progressBar.setVisibility(View.GONE);
        submit.setVisibility(View.VISIBLE);
        try {
            JSONObject jobj = new JSONObject(result);
            if (jobj.getString("status").contentEquals("success")) {
                // CLEAR_TOP recreates the LoginActivity below, which then reads the extra.
                startActivity(new Intent(this, LoginActivity.class).putExtra("registration", "registered")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                Toast.makeText(this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
