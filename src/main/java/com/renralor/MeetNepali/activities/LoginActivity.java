/*
 * Runs the login screen. It checks the email and password fields and posts a "login" request
 * through WebTask. On a "success" reply it signs in to Firebase with the returned token, clears
 * the local chat and conversation data, saves the profile fields in MyApplication and opens
 * MainActivity. Web replies come back through onComplete, which picks a branch by request code:
 * login, auth or forgot-password. The forgot-password dialog sends its own request and shows a
 * confirmation dialog once a readable reply arrives. The submit button stays hidden while a login
 * runs, and the failure paths show it again. The screen also shows the app-mode label and a debug
 * switch.
 */
package com.renralor.MeetNepali.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.LoginActivityBinding;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.localDatabase.conversation.ConversationViewModel;
import com.renralor.MeetNepali.shared.AppModeDialog;
import com.renralor.MeetNepali.views.CustomToast;
import com.renralor.MeetNepali.views.ToastType;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * WebTask delivers each reply to onComplete here, together with the request code given when the
 * task was created, so every call site must pass a code that onComplete handles.
 */
public class LoginActivity extends BaseActiivty implements WebCompleteTask {
    private static final String TAG = LoginActivity.class.getSimpleName();
    Boolean check = false;
    LoginActivityBinding binding;
    /**
     * Filled by createUser with the typed email split on "@". An address without "@" gives a
     * one-element array.
     */
    String[] emailId;
    private ChatViewModel mChatViewModel;


    private FirebaseAuth mAuth;
    /**
     * Set from the login reply's profile_img in callApi. createUser appends it to the image base
     * URL, so until then that URL is the base URL alone.
     */
    String profile_img = "";
    /**
     * Set in callApi after a Firebase sign-in; setUserValue passes username to
     * AppConfig.createUser, which sees null if callApi has not set it yet.
     */
    String username, userEmail, firebaseDataBAseID;
    private ConversationViewModel mConversationViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());


        // The registration message is shown only when the launching intent carries "registration"
        // equal to "registered". Any other value, or no extras, leaves it hidden.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.d(TAG, extras.toString());
            String front = extras.getString("registration");
            Log.d(TAG, "Extras:" + front);
            if (front != null && front.contentEquals("registered")) {
                binding.registermsg.setVisibility(View.VISIBLE);
            }
        }
        // The progress bar stays hidden until callSubmitTask starts a request.
        binding.progressBar.setVisibility(View.GONE);
        // These view models are cleared in callApi after a Firebase sign-in succeeds, so the local
        // chat and conversation tables start empty for that account.
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mConversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);

        // The hint is cleared while the field has focus and restored when focus leaves. The
        // password field below does the same.
        binding.userid.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.userid.setHint("");
            } else {
                binding.userid.setHint("Email");
            }
        });
        binding.password.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.password.setHint("");
            } else {
                binding.password.setHint("Password");
            }
        });

        // mAuth must be set here, because onStart reads it right after onCreate and callApi signs
        // in with it.
        mAuth = FirebaseAuth.getInstance();
        binding.createaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(in);
            }
        });

        binding.submit.setOnClickListener(view -> callSubmitTask());
        binding.forgot.setOnClickListener(view -> forgotDialog());
        // The switch layout is always hidden. Only the app-mode label and the debug switch below
        // are set up.
        binding.switchLayout.setVisibility(View.GONE);
// App Mode <---------------------

        binding.appMode.setText("AppMode: "+ MyApplication.getAppMode());
        // AppModeDialog receives the label that shows the current mode.
        binding.urlUpdate.setOnClickListener(view -> new AppModeDialog(this,binding.appMode).show());
// Debug Mode <---------------------
        binding.switchDebug.setChecked(MyApplication.getDebugMode());

        // Each toggle is written straight to MyApplication, and the switch was first set from
        // MyApplication.getDebugMode, so the two stay in step.
        binding.switchDebug.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MyApplication.setDebugMode(isChecked);
        });
    }

    /**
     * Only the first empty field gets an error, with the email checked before the password. The
     * checks don't trim, so a field of only spaces passes but is sent as an empty string after
     * trim().
     */
    private void callSubmitTask() {
        if (TextUtils.isEmpty(binding.userid.getText().toString())) {
            binding.userid.setError(getString(R.string.notempty));
            binding.userid.requestFocus();
        } else if (binding.password.getText().toString().isEmpty()) {
            binding.password.setError(getString(R.string.enter_passowrg));
            binding.password.requestFocus();
        } else {
            // The submit button stays hidden while the request runs so it cannot be sent twice. It
            // is shown again on a "fail" status, an unreadable reply or after the Firebase sign-in
            // result.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.submit.setVisibility(View.GONE);
            Toast.makeText(LoginActivity.this, "Processing Please Wait!", Toast.LENGTH_SHORT).show();
            // The request has the form {"method":"login","data":{email, password, device_type,
            // device_token, device_id}} and is posted as the single form field "request".
            JSONObject main = new JSONObject();
            JSONObject js = new JSONObject();
            try {
                main.put("method", "login");
                js.put("email", binding.userid.getText().toString().trim());
                js.put("password", binding.password.getText().toString().trim());
                js.put("device_type", "android");
                // The device token is whatever MyApplication stored under the key "GCM_ID".
                js.put("device_token", MyApplication.getUserData("GCM_ID"));
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                js.put("device_id", deviceId);
                main.put("data", js);
                System.out.println("json data " + main.getString("method"));
            } catch (Exception e) {
                // A failure here is only logged, and the request is still sent with the fields
                // added before it.
                Log.d(TAG, "Couldn't get Device Token:" + e.toString());
            }
            HashMap<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("request", main.toString());
            // CODE_Login sends the reply to the login branch of onComplete.
            new WebTask(this, WebUrls.getApiUrl(), nameValuePairs, LoginActivity.this, RequestCode.CODE_Login, 1);
        }

    }

    /**
     * The dialog has no title bar and a transparent window background. An empty email keeps it
     * open with an error. Otherwise callForget is called and the dialog closes without waiting for
     * the reply.
     */
    private void forgotDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forget_pass);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button button = dialog.findViewById(R.id.loginBtn);
        EditText etEmail = dialog.findViewById(R.id.etEmail);
        button.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                etEmail.setError(getString(R.string.notempty));
                etEmail.requestFocus();
            } else {
                callForget(etEmail.getText().toString());
                Log.d(TAG, "Email:" + etEmail.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opened from the CODE_Forgot branch of onComplete. Its OK button only dismisses it.
     */
    private void emailSentSuccess() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.email_sent_success);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btOk = dialog.findViewById(R.id.okButton);

        btOk.setOnClickListener(view -> dialog.dismiss());
dialog.show();

    }


    /**
     * Sends {"method":"forgot_password","data":{"value":email}} with the email untrimmed. A JSON
     * error is ignored and the request is still posted.
     */
    private void callForget(String email) {
        JSONObject main = new JSONObject();
        JSONObject js = new JSONObject();
        try {
            main.put("method", "forgot_password");
            js.put("value", email);
            main.put("data", js);
        } catch (Exception e) {
        }
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        nameValuePairs.put("request", main.toString());
        new WebTask(this, WebUrls.getApiUrl(), nameValuePairs, LoginActivity.this, RequestCode.CODE_Forgot, 1);
    }

    @Override
    public void onComplete(String result, int task) {
        Log.d("TAG", "onComplete: " + result);
        // Any status other than an exact "success" or "fail" leaves the UI unchanged.
        if (task == RequestCode.CODE_Login) {
            if (result != null) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // On "success", data.token is used as the Firebase custom token. The UI stays
                    // in its loading state until callApi's listeners reset it or leave the screen.
                    if (jobj.getString("status").compareTo("success") == 0) {
                        JSONObject dataObject = jobj.getJSONObject("data");
                        String apiToken = dataObject.getString("token").trim();
                        callApi(apiToken, dataObject);

                    } else if (jobj.getString("status").compareTo("fail") == 0) {
                        Toast.makeText(LoginActivity.this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
                        binding.progressBar.setVisibility(View.GONE);
                        binding.submit.setVisibility(View.VISIBLE);
                        binding.userid.setError(jobj.getString("message"));
                        binding.password.setError(jobj.getString("message"));


                    }
                } catch (Exception e) {
                    System.out.println("exception..." + e.toString());
                    binding.progressBar.setVisibility(View.GONE);
                    binding.submit.setVisibility(View.VISIBLE);
                    Toast.makeText(LoginActivity.this, "Server Error!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (task == RequestCode.Code_auth) {
            if (result != null) {
                System.out.println("response auth " + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    if (jobj.getString("status").compareTo("success") == 0) {
                        createUser(binding.userid.getText().toString(), binding.userid.getText().toString());
                        Intent in = new Intent(LoginActivity.this, MainActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (task == RequestCode.CODE_Forgot) {
            // Any parseable reply opens the confirmation dialog, whatever its status. If "message"
            // is missing, getString throws after the dialog is already shown, so no toast appears.
            if (result != null) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    emailSentSuccess();
                    Toast.makeText(LoginActivity.this, jobj.getString("message"), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only logs the Firebase user already signed in; it does not skip the login screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Log.d("MeetLog", "Fb User " + currentUser);
    }

    /**
     * Both listeners are bound to this activity, so they are dropped when it stops. On a failed
     * sign-in both run: the complete listener's else branch and onFailure each reset the UI and
     * show a toast.
     */
    private void callApi(String mCustomToken, JSONObject obj) {

        mAuth.signInWithCustomToken(mCustomToken)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.submit.setVisibility(View.VISIBLE);

                            mChatViewModel.deleteAll();
                            mConversationViewModel.deleteAll();

                            Log.d(TAG, "callApi: " + obj.toString());

                            // getString throws if user_id, name, dob, email, phone, role_id,
                            // profile_img or api_token is missing. The catch then resets the UI,
                            // but any values saved before the missing key stay saved.
                            try {
                                // Sign in success, update UI with the signed-in user's information
                                MyApplication.setUserID("userID", obj.getString("user_id"));
                                MyApplication.setUserName("userName", obj.getString("name"));
                                MyApplication.setUserDOB("userNameDOB", obj.getString("dob"));
                                MyApplication.setUserEmail("userEmail", obj.getString("email"));
                                MyApplication.setUserMobile("userMobile", obj.getString("phone"));
                                MyApplication.setUserRole("userRole", obj.getString("role_id"));
                                // An empty path is stored as empty. Otherwise the base URL is
                                // prepended, so "a.jpg" becomes baseUrlImage() + "a.jpg".
                                MyApplication.setProfileImage(obj.getString("profile_img").isEmpty() ? "" : WebUrls.baseUrlImage() + obj.getString("profile_img"));
                                // Location fields are optional: when a key is absent or JSON null
                                // its setter is skipped, so the value saved earlier is not
                                // overwritten here.
                                if (!obj.isNull("country_id")) {
                                    MyApplication.setProfileCountryId(obj.getString("country_id"));
                                }
                                if (!obj.isNull("currency")) {
                                    MyApplication.setProfileCurrency(obj.getString("currency"));
                                }
                                if (!obj.isNull("country")) {
                                    MyApplication.setProfileCountryName(obj.getString("country"));
                                }
                                if (!obj.isNull("region_id")) {
                                    MyApplication.setProfileRegionId(obj.getString("region_id"));
                                }
                                if (!obj.isNull("region")) {
                                    MyApplication.setProfileRegionName(obj.getString("region"));
                                }
                                if (!obj.isNull("city_id")) {
                                    MyApplication.setProfileCityId(obj.getString("city_id"));
                                }
                                if (!obj.isNull("city")) {
                                    MyApplication.setProfileCityName(obj.getString("city"));
                                }
                                // Intro and gender fall back to "" when the key is absent, so the
                                // previous account's values are replaced.
                                if (obj.has("intro")) {
                                    MyApplication.setUserIntro(obj.getString("intro"));
                                } else {
                                    MyApplication.setUserIntro("");
                                }

                                if (obj.has("gender")) {
                                    MyApplication.setUserGender(obj.getString("gender"));
                                } else {
                                    MyApplication.setUserGender("");
                                }

                                // Only the nested id of user_profession is stored, and only when
                                // the key is present and not null.
                                if (obj.has("user_profession")) {
                                    if (!obj.isNull("user_profession")) {
                                        MyApplication.setUserProfession(obj.getJSONObject("user_profession").getString("id"));
                                    }
                                }

                                MyApplication.saveAuthToken("api_token", obj.getString("api_token"));

                                // These fields must be set before createUser below, which reads
                                // profile_img and, through setUserValue, username.
                                username = obj.getString("name");
                                userEmail = obj.getString("email");
                                profile_img = obj.getString("profile_img");
                                MyApplication.setFirebaseID("FirebaseId", obj.getString("user_id"));
                                Log.d(TAG, "signInWithCustomToken:success");
                                FirebaseUser user = mAuth.getCurrentUser();
                                // Without a current Firebase user the login does not complete: the
                                // UI is reset, but the profile values saved above remain.
                                if (user != null) {
                                    firebaseDataBAseID = user.getUid();
                                    createUser(binding.userid.getText().toString(), binding.userid.getText().toString());
                                    CustomToast.showToast(LoginActivity.this, "Successfully Logged in !", ToastType.Success);
                                    FirebaseMessaging.getInstance().subscribeToTopic("meet-global");
                                    FirebaseMessaging.getInstance().subscribeToTopic("meet-android");
                                    MyApplication.setUserLoginStatus(LoginActivity.this, true);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    // finish() removes the login screen, so Back from MainActivity
                                    // does not return here.
                                    startActivity(intent);
                                    finish();


                                } else {
                                    binding.progressBar.setVisibility(View.GONE);
                                    binding.submit.setVisibility(View.VISIBLE);

                                    Toast.makeText(LoginActivity.this, "Cannot get User from Firebase!", Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                binding.progressBar.setVisibility(View.GONE);
                                binding.submit.setVisibility(View.VISIBLE);
                                Log.d(TAG, "onComplete: " + e.toString());
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Error 1: " + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.submit.setVisibility(View.VISIBLE);

                            // If sign in fails, display a message to the user.
                            Log.d(TAG, "signInWithCustomToken:failure", task.getException());
                            Toast.makeText(LoginActivity.this, "Error 2: " + task.getException(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // we have failed to signin
                binding.progressBar.setVisibility(View.GONE);
                binding.submit.setVisibility(View.VISIBLE);
                Log.d(TAG, "onFailure: " + e.toString());
                Toast.makeText(LoginActivity.this, "Error 3: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Splits the email on "@" into emailId, then passes the image base URL plus profile_img to
     * setUserValue.
     */
    private void createUser(String name, String email) {
        emailId = email.split("@");
        setUserValue(WebUrls.baseUrlImage() + profile_img);
    }


    /**
     * Passes the username field and the full image URL to AppConfig.createUser.
     */
    private void setUserValue(String image) {


        AppConfig.createUser(username, image);
    }
}
