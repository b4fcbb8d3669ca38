// Stand-in for the Facebook SDK's Graph API request: the "me" request answers, on the main thread,
// with the requested fields of the profile that the access token carries.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The real SDK queries the Graph API over the network; this stub instead posts to the main
     * looper and answers only from fields in the access token's profile.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (accessToken != null) {
                    me = new JSONObject();
                    String fields = parameters.getString("fields", "id,name");
                    for (String field : fields.split(",")) {
                        try {
                            me.putOpt(field, accessToken.profile.opt(field));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
