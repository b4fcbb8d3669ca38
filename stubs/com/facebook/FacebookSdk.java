// Stand-in for the Facebook SDK (not available here): only the members the app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
