/*
 * Lets the user switch MyApplication's app mode among prod, dev, test and lara7 with a radio
 * group. onCreate pre-checks the button for the stored mode. The change button saves the checked
 * mode, shows it in a toast, writes it into the caller's TextView and closes the dialog.
 */
package com.renralor.MeetNepali.shared;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.AppModeDialogBinding;

public class AppModeDialog extends Dialog {
    AppModeDialogBinding binding;
    TextView appMode;

    public static final String TAG = "AppModeDialog";

    public AppModeDialog(@NonNull Activity activity, TextView mode) {
        super(activity, R.style.DialogStyle2);
        this.appMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppModeDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // A stored mode outside these four strings leaves every button unchecked.
        if (MyApplication.getAppMode().contentEquals("prod")) {
            binding.prod.setChecked(true);
        } else if (MyApplication.getAppMode().contentEquals("dev")) {
            binding.dev.setChecked(true);
        } else if (MyApplication.getAppMode().contentEquals("test")) {
            binding.test.setChecked(true);
        } else if (MyApplication.getAppMode().contentEquals("lara7")) {
            binding.lara7.setChecked(true);
        }

        binding.changeAppMode.setOnClickListener(view -> {
            // prod is the fallback when no button is checked, because then the checked id matches
            // none of the four buttons.
            String selectedMode = "prod";
            if (binding.appModeRadioGroup.getCheckedRadioButtonId() == R.id.prod) {
                selectedMode = "prod";
            } else if (binding.appModeRadioGroup.getCheckedRadioButtonId() == R.id.dev) {
                selectedMode = "dev";
            } else if (binding.appModeRadioGroup.getCheckedRadioButtonId() == R.id.test) {
                selectedMode = "test";
            } else if (binding.appModeRadioGroup.getCheckedRadioButtonId() == R.id.lara7) {
                selectedMode = "lara7";
            }
            MyApplication.setAppMode(selectedMode);
            Toast.makeText(getContext(), selectedMode, Toast.LENGTH_SHORT).show();
            // The caller's label changes at once, e.g. to "Appmode: dev", without being rebuilt.
            appMode.setText("Appmode: " + selectedMode);
            dismiss();
        });

        binding.cancel.setOnClickListener(view -> dismiss());
    }
}
