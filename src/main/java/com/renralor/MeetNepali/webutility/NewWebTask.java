/*
 * Sends one form-encoded POST through the shared Volley queue as soon as it is constructed, then
 * hands the raw response text and the caller's task code to a WebCompleteTask. The constructor
 * first checks connectivity; when offline it only shows a message, so nothing is sent and the
 * handler is never called. The callbacks set up in volleyStringRequest close the optional progress
 * dialog. An error reply whose JSON carries statusCode 401 logs the user out and restarts at the
 * login screen.
 */
package com.renralor.MeetNepali.webutility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.LoginActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.views.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWebTask {

    Context context;
    RequestQueue requestQueue;
    JSONObject object;
    HashMap<String, String> params;
    WebCompleteTask webCompleteTask;
    int taskcode;
    String url;

    public NewWebTask(Context context, String url, HashMap<String, String> params, WebCompleteTask handler, int taskcode,
                      boolean debugging) {
        this.url = url;
        this.params = params;
        this.webCompleteTask = handler;
        this.taskcode = taskcode;
        this.context = context;
        this.showProgress = debugging;
        requestQueue = VolleySingleton.getInstance(context).getRequestQueue();

        // Exceptions from the connectivity check or from queuing are printed and swallowed, so
        // they never escape the constructor.
        try {
            if (!MyApplication.getInstance().isConnectingToInternet(this.context)) {
                MyApplication.showMessage(this.context, this.context.getString(R.string.internet_issue));

                return;
            } else {
                volleyStringRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initialisers run before the constructor body even though they are declared after it,
     * so the constructor's assignment of debugging to showProgress is the value that holds.
     */
    boolean showProgress = false;
    ProgressDialog progressDialog = null;

    /**
     * Read once when the object is built, so a token saved later is not picked up by this task.
     */
    private String APITOKEN=MyApplication.getAuthToken(Constants.API_TOKEN);
    public void volleyStringRequest() {
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.api_hiting));
            progressDialog.setCancelable(true);
        }
        Log.d("TAG", "volleyStringRequest: "+ this.url);
        // Only this success path calls the handler; no error branch below calls it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.url, response -> {
            if (showProgress && progressDialog != null)
                progressDialog.dismiss();
            Log.d("TAG", "volleyStringRequest: "+response);
            webCompleteTask.onComplete(response, taskcode);
        }, error -> {
            if (showProgress && progressDialog != null)
                progressDialog.dismiss();
            // A null networkResponse means no HTTP reply arrived, as with the timeout and
            // no-connection classes checked here; those cases show nothing.
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                } else if (error.getClass().equals(NoConnectionError.class)) {

                }
            } else {
                String res = new String(networkResponse.data);
                Log.d("error response",res);
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    // The error value is read as text and parsed again, so it must be a JSON
                    // object with message and statusCode; a missing key throws JSONException and
                    // shows the Server Error toast.
                    JSONObject inner = new JSONObject(jsonObject.getString("error"));
                    String e_message = inner.getString("message");
                    String statusCode = inner.getString("statusCode");
                    // statusCode is compared as text; a numeric 401 becomes "401" through
                    // getString and still matches. NEW_TASK lets a non-activity context start the
                    // login screen, and CLEAR_TASK removes the existing back stack so the user
                    // cannot return to the previous screen.
                    if ((statusCode.compareTo("401")) == 0) {
                        MyApplication.showMessage(this.context, e_message);
                        MyApplication.setUserLoginStatus(this.context, false);
                        Intent loginIntent = new Intent(this.context, LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.context.startActivity(loginIntent);
                    } else {
                        Log.e("Error Message", e_message);

                        if (networkResponse.statusCode == 404) {
                        } else if (networkResponse.statusCode == 401) {
                        } else if (networkResponse.statusCode == 400) {
                        } else if (networkResponse.statusCode == 500) {

                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(this.context, "Server Error!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The caller's map becomes the form-encoded POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", "Bearer " + APITOKEN );
                header.put("Accept", "application/json");

                return header;
            }
        };
        // A 60-second timeout with zero retries means a slow POST is never sent twice; the backoff
        // multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
