// Stand-in for Google Play services' signed-in account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Account built from sign-in result extras; no photo URL gives null.
 */
public class GoogleSignInAccount {
    private final String id, email, displayName, photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
