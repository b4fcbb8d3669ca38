// Stand-in for the Facebook SDK's login button: a click starts the login screen for a result,
// which the activity hands to its CallbackManager.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    public static final String ACTION_LOGIN = LoginButton.class.getName() + ".LOGIN";

    private List<String> readPermissions = new ArrayList<String>();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                while (!(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Unlike the Facebook SDK, which runs its own login flow, this stub starts
                // whatever activity handles ACTION_LOGIN, passing a copy of the read permissions
                // as a string list extra.
                Intent intent = new Intent(ACTION_LOGIN);
                intent.putStringArrayListExtra("permissions", new ArrayList<String>(readPermissions));
                ((Activity) context).startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }
}
