// Stand-in for the Facebook SDK's login (a sign-in service, not served). No Facebook account can be
// reached here: a login finishes as cancelled unless a user was put in with setStandInUser (a test's
// own call), in which case it succeeds with a token for that user and the asked-for permissions.
// The result goes, as with the SDK, through the activity result (FacebookSdk.LOGIN_REQUEST_CODE)
// into the CallbackManager that the caller registered.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private Map<String, String> standInUser;
    private Callbacks callbacks;
    private AccessToken currentToken;
    /**
     * Stored by setLoginBehavior but never read here, whereas the SDK uses it to choose how the
     * login is shown.
     */
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    /** Keeps the callback of the login it was registered for. */
    public static class Callbacks implements CallbackManager {
        private FacebookCallback<LoginResult> callback;
        private LoginResult pending;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (!FacebookSdk.isFacebookRequestCode(requestCode) || callback == null) {
                return false;
            }
            LoginResult result = pending;
            pending = null;
            if (resultCode == Activity.RESULT_OK && result != null) {
                callback.onSuccess(result);
            } else {
                callback.onCancel();
            }
            return true;
        }
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The user that the stand-in service signs in; null (the start) means every login is cancelled. */
    public void setStandInUser(String id, String email, String firstName, String lastName) {
        Map<String, String> user = new HashMap<>();
        user.put("id", id);
        if (email != null) user.put("email", email);
        if (firstName != null) user.put("first_name", firstName);
        if (lastName != null) user.put("last_name", lastName);
        standInUser = user;
    }

    /** The fields of the user that a token was handed out for, or null. */
    public Map<String, String> userFor(AccessToken token) {
        return token != null && token == currentToken ? standInUser : null;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The SDK throws a FacebookException for a manager not made by CallbackManager.Factory;
        // here the cast throws a ClassCastException.
        callbacks = (Callbacks) callbackManager;
        callbacks.callback = callback;
    }

    public void logOut() {
        // Only the token that GraphRequest accepts is dropped; the SDK also clears the current
        // access token and profile.
        currentToken = null;
    }

    public void logInWithReadPermissions(final Fragment fragment, final java.util.Collection<String> permissions) {
        final Callbacks target = callbacks;
        int resultCode = Activity.RESULT_CANCELED;
        if (standInUser != null && target != null) {
            currentToken = new AccessToken(UUID.randomUUID().toString(), standInUser.get("id"));
            LinkedHashSet<String> granted = new LinkedHashSet<>(permissions);
            if (!standInUser.containsKey("email")) granted.remove("email");
            target.pending = new LoginResult(currentToken, granted);
            resultCode = Activity.RESULT_OK;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(FacebookSdk.LOGIN_REQUEST_CODE, code, new Intent()));
    }
}
