// Stand-in for the Facebook SDK's callback manager: hands the login screen's result, whose extras
// carry the token and the profile, to the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 1001;

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * The profile is taken from the result's "profile" extra, and "access_token" is only checked
     * for presence; the real SDK's access token holds no user profile.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (data == null || data.getStringExtra("access_token") == null || data.getStringExtra("profile") == null) {
            loginCallback.onError(new FacebookException("login result holds no access token or profile"));
        } else {
            try {
                AccessToken token = new AccessToken(new JSONObject(data.getStringExtra("profile")));
                AccessToken.setCurrentAccessToken(token);
                loginCallback.onSuccess(new LoginResult(token));
            } catch (JSONException e) {
                loginCallback.onError(new FacebookException("login result's profile is not JSON"));
            }
        }
        return true;
    }
}
