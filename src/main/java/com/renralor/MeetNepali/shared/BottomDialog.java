/*
 * Shows a bottom-sheet filter for an age range and a gender, and stores the chosen values in
 * static fields that every instance shares. Moving the slider copies its rounded values into the
 * min and max text views. The search button parses the ages back from that text, maps the checked
 * radio button to a one-letter code, closes the dialog and then calls the registered listener. A
 * listener is expected to be registered through setmOnClickListener before search is pressed.
 */
package com.renralor.MeetNepali.shared;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.databinding.FilterBottomDialogBinding;

public class BottomDialog extends BottomSheetDialog {
    /**
     * Static, so the last applied filter survives after the dialog is gone and starts from the 16
     * to 100 default.
     */
    public static int maxAge = 100;
    public static int minAge = 16;
    public static String gender = "";
    FilterBottomDialogBinding binding;
    private onFilterClickListener mOnClickListener;

    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    public BottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected BottomDialog(@NonNull Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FilterBottomDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.5f);

        binding.ageRange.addOnChangeListener((rangeSlider, value, fromUser) -> {
            // Slider values are floats, so they are rounded before display: 23.6 shows as 24.
            // Index 0 is the lower thumb and index 1 the upper.
            binding.min.setText(String.valueOf(Math.round(rangeSlider.getValues().get(0))));
            binding.max.setText(String.valueOf(Math.round(rangeSlider.getValues().get(1))));
        });

        binding.bottomSearch.setOnClickListener(v -> {
            // Reads the ages from the displayed text rather than the slider, so the values depend
            // on the change listener having filled that text.
            minAge = Integer.parseInt(binding.min.getText().toString());
            maxAge = Integer.parseInt(binding.max.getText().toString());
            gender = getGender(binding.gender);
            // The dialog is cancelled before the listener runs, so the listener sees the updated
            // static fields after dismissal has begun.
            cancel();
            mOnClickListener.onClick();
        });
    }

    public void setmOnClickListener(onFilterClickListener onFilterClickListener) {
        this.mOnClickListener = onFilterClickListener;
    }

    private String getGender(@NonNull RadioGroup gender) {
        switch (gender.getCheckedRadioButtonId()) {
            case R.id.gender_male:
                return "M";
            case R.id.gender_female:
                return "F";
            case R.id.gender_others:
                return "O";
            default:
                // Also covers no button checked, which leaves the gender filter as an empty
                // string.
                return "";
        }
    }

    public interface onFilterClickListener {
        void onClick();
    }
}
