/*
 * Builds title-less, centred dialogs that are 90% of the screen width, plus a login dialog filled
 * from shared preferences. getLogInDialog builds on the layout overload, fills in the stored "id"
 * and the decrypted stored "password", shows a retry notice when asked, and on button press
 * dismisses itself and runs LoginTask with what was typed. No method shows the dialog; the caller
 * must call show().
 */
package org.dorleno.app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.dorleno.app.Global;
import org.dorleno.app.LoginTask;
import org.dorleno.app.R;

public class DialogHelper {
    private static final String TAG = "DialogHelper";

    /**
     * Sets no content view, so the caller must call setContentView on the result, after the
     * no-title request made here.
     */
    public static Dialog getDialog(final Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before any content is set, which is why this comes
        // first in both overloads.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set dialog fixed size
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // x and y are offsets from the gravity position; zero keeps the dialog exactly centred.
        wlp.x = 0;
        wlp.y = 0;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // The cast truncates: a 1080 px wide screen gives 972 px, and 1081 px gives 972.9, stored
        // as 972. Height is left as the window's own value.
        wlp.width = (int) (screenWidth * 0.9);

        // Writes the edited parameters back so the window applies the new width and offsets.
        window.setAttributes(wlp);

        return dialog;
    }

    public static Dialog getDialog(final Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set right after the feature request and before the sizing, keeping the
        // required order.
        dialog.setContentView(layoutId);
        // set dialog fixed size
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        wlp.x = 0;
        wlp.y = 0;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        wlp.width = (int) (screenWidth * 0.9);

        window.setAttributes(wlp);

        return dialog;
    }

    // obtain username and password from preference
    public static Dialog getLogInDialog(final Activity activity, boolean retry) {
        // With both cancel paths off, back and outside touches do nothing, so button1 is the only
        // way to close this dialog.
        final Dialog dialog = getDialog(activity, R.layout.activation);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        SharedPreferences pref = activity.getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        String id = pref.getString("id", "");
        TextView editText1 = (TextView) dialog.findViewById(R.id.editText1);
        editText1.setText(id);

        try {
            String password = pref.getString("password", "");
            // Any exception while reading or decrypting skips setText, so the password field keeps
            // whatever the layout holds.
            password = CryptoHelper.decrypt(Global.KEY, password);//Get data from preferences and decrypt
            TextView editText2 = (TextView) dialog.findViewById(R.id.editText2);
            editText2.setText(password);
            if (Global.DEBUG)
                Log.d(TAG, "Decrypted password.");
        } catch (Exception e) {
            // leave the password field empty
        }

        // retry makes textView3 visible, the notice shown after a failed attempt; otherwise it
        // keeps its layout visibility.
        if (retry) {
            TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
            textView3.setVisibility(View.VISIBLE);
        }

        Button b1 = (Button) dialog.findViewById(R.id.button1);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText editText1 = (EditText) dialog.findViewById(R.id.editText1);
                String usrId = editText1.getText().toString();
                EditText editText2 = (EditText) dialog.findViewById(R.id.editText2);
                String pwd = editText2.getText().toString();
                if (Global.DEBUG)
                    Log.d(TAG, ">Dialog " + String.valueOf(dialog) + " is dismissed.");
                dialog.dismiss();
                // Credentials go as a two-element array, id first, then password; the outcome is
                // handled by LoginTask, not here.
                new LoginTask(activity).execute(new String[]{usrId, pwd});
            }
        });

        return dialog;
    }
}
