/*
 * Shows a short toast, centred on screen, built from a custom layout with a text and an image. The
 * Danger type swaps in a red rounded background and a cancel icon, while Success keeps the
 * layout's own look.
 */
package com.renralor.MeetNepali.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renralor.MeetNepali.R;

public class CustomToast {

    public static void showToast(Activity activity, String msg, ToastType toastType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The activity's toastRoot view is passed as the parent; when the activity has no such
        // view it is null, and the inflated layout itself is returned.
        View view = inflater.inflate(R.layout.custum_toast_layout, activity.findViewById(R.id.toastRoot));
        ((TextView) view.findViewById(R.id.toastText)).setText(msg);

        if (ToastType.Danger == toastType) {
            view.findViewById(R.id.toastRoot).setBackground(ContextCompat.getDrawable(activity,R.drawable.a_round_bg_red));
            view.findViewById(R.id.toastImage).setBackgroundResource(R.drawable.ic_baseline_cancel);
        }

        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

}
