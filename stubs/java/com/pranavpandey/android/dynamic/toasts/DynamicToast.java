/*
 * Stand-in for the DynamicToast library, which no registry here serves: only the one member the
 * app calls, a toast that shows its text in the given colours.
 */
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class DynamicToast {

    /**
     * duration is in milliseconds; a toast is either short (2 s) or long (3.5 s).
     */
    public static Toast make(Context context, String text, int tintColor, int backgroundColor, int duration) {
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(tintColor);
        view.setBackgroundColor(backgroundColor);
        view.setPadding(24, 16, 24, 16);
        toast.setView(view);
        return toast;
    }
}
