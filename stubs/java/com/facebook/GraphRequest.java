// Stand-in for the Facebook SDK (not served): a "me" request answered from the stand-in login's user,
// with the fields the caller asks for, on the main thread as the SDK does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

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

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject object = new JSONObject();
            int code = HttpURLConnection.HTTP_UNAUTHORIZED;
            Map<String, String> user = LoginManager.getInstance().userFor(accessToken);
            try {
                if (user != null) {
                    code = HttpURLConnection.HTTP_OK;
                    String fields = parameters.getString("fields", "id");
                    for (String field : fields.split(",")) {
                        String value = user.get(field.trim());
                        if (value != null) {
                            object.put(field.trim(), value);
                        }
                    }
                }
                // On failure the SDK passes a null object; this stub passes an empty one.
                callback.onCompleted(object, new GraphResponse(code));
            } catch (JSONException | IOException e) {
                throw new FacebookException(e.toString());
            }
        });
    }
}
