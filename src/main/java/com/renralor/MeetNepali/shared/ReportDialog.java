/*
 * Shows a report form for one post, with one radio button per reason in reportArray, built at
 * runtime, plus a free-text message. Tapping a button records its label in selectedAnswer. Confirm
 * refuses while no reason is chosen. Otherwise it sends the label, the message text and postId
 * through PostApi.reportPosts with the caller's WebCompleteTask, then closes.
 */
package com.renralor.MeetNepali.shared;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.webutility.WebCompleteTask;

public class ReportDialog extends Dialog {
    public static final String TAG = "ReportDialog";

    String postId;

    RadioGroup radioGroup;

    String[] reportArray = {"Nudity", "Violence", "Harassment", "False News", "Spam", "Terrorism", "Others"};

    /**
     * Stays "" until a radio button is tapped, and Confirm treats "" as nothing chosen; it holds
     * the label text itself, for example "Spam".
     */
    String selectedAnswer = "";

    Button cancelButton;
    Button confirmButton;
    EditText editText;

    WebCompleteTask webCompleteTask;


    Context context;


    public ReportDialog(Context context, String postId, WebCompleteTask webCompleteTask) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.postId = postId;
        this.webCompleteTask = webCompleteTask;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dialog);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.8f);




        radioGroup = findViewById(R.id.radioGroup);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);

        editText = findViewById(R.id.messageEditText);

        cancelButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            if(selectedAnswer.contentEquals("")) {
                Toast.makeText(context, "Please select one option to continue", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog does not wait for the request and closes straight after the call.
                PostApi.reportPosts(context, selectedAnswer, editText.getText().toString(), postId, webCompleteTask);
                dismiss();
            }
        });


        for (String s : reportArray) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setTextColor(Color.parseColor("#000000"));

            // Ids are generated only from API 17, where View.generateViewId exists; below that the
            // buttons get no explicit id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                radioButton.setId(View.generateViewId());
            }
            radioButton.setText(s);
            radioGroup.addView(radioButton);
            // Each button has its own listener, so the label tapped last is the one sent.
            radioButton.setOnClickListener(v -> {
                RadioButton selectedButton = (RadioButton) v;
                selectedAnswer = selectedButton.getText().toString();
            });
        }


    }
}
