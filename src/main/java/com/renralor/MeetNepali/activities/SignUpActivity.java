/*
 * Runs two requests through WebTask, told apart by task code: code 2 loads the countries into the
 * spinner when the screen opens, and code 1 sends the filled-in form. onComplete handles both. For
 * code 2 it fills countryIds alongside the spinner names; for code 1 it restores the button and
 * either returns to login or shows the server's message.
 */
package com.renralor.MeetNepali.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-up form sent as the backend's "register" method. On success it returns to LoginActivity
 * with extra "registration" = "registered". The country list comes from "list_countries"; the
 * chosen country_id is sent because MainActivity logs out a profile without one.
 */
public class SignUpActivity extends BaseActiivty implements WebCompleteTask {

    EditText firstName, lastName, email, password;
    Button submit;
    ProgressBar progressBar;
    Spinner country;
    /**
     * Index i holds the id of the spinner's i-th name, so the selected position maps straight to
     * an id.
     */
    List<Integer> countryIds = new ArrayList<>();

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
        country = findViewById(R.id.country);
        submit.setOnClickListener(view -> register());
        HashMap<String, String> countries = new HashMap<String, String>();
        // The request is a JSON string sent under the form key "request", the same shape that
        // register uses.
        countries.put("request", "{\"method\":\"list_countries\",\"data\":{}}");
        new WebTask(this, WebUrls.getApiUrl(), countries, SignUpActivity.this, 2, 1);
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
        // With no countries loaded yet, or an empty list, nothing is selected and the form stops
        // here.
        if (country.getSelectedItem() == null) {
            Toast.makeText(this, "Select a country", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding the button while the request runs keeps the form from being sent twice.
        progressBar.setVisibility(View.VISIBLE);
        submit.setVisibility(View.GONE);
        // Builds {"method":"register","data":{first_name, last_name, email, password,
        // country_id}}.
        JSONObject main = new JSONObject();
        JSONObject js = new JSONObject();
        try {
            main.put("method", "register");
            js.put("first_name", firstName.getText().toString().trim());
            js.put("last_name", lastName.getText().toString().trim());
            js.put("email", email.getText().toString().trim());
            // Trimmed as LoginActivity trims the password it sends.
            js.put("password", password.getText().toString().trim());
            js.put("country_id", countryIds.get(country.getSelectedItemPosition()));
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
        // The country list reply is a JSON array of objects with id and countryName.
        if (taskcode == 2) {
            List<String> names = new ArrayList<>();
            try {
                JSONArray list = new JSONArray(result);
                for (int i = 0; i < list.length(); i++) {
                    countryIds.add(list.getJSONObject(i).getInt("id"));
                    names.add(list.getJSONObject(i).getString("countryName"));
                }
            } catch (Exception e) {
                // On a parse failure, the spinner still gets the names read so far.
                e.printStackTrace();
            }
            country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            return;
        }
        // Any other code is the register reply, so the button comes back whatever the outcome.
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
                // On a failure status the server's message is shown, and the form stays filled for
                // another try.
                Toast.makeText(this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A reply that is not valid JSON, or that lacks status, is only logged.
            e.printStackTrace();
        }
    }
}
