/*
 * Asks the user for one permission, only when it is not yet granted, using request code 0; the
 * outcome arrives later through the activity's permission result callback.
 */
package com.jalvebex.Speak_3_LetterWords.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Util {

    public static void requestPermission(Activity context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{permission}, 0);
        }
    }
}
