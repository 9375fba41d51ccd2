// Stand-in for Google Sign-In (not served): the signed-in user's details, carried in an Intent's extras.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle fields;

    GoogleSignInAccount(Bundle fields) {
        this.fields = fields;
    }

    /** The extras that describe a user; getSignedInAccountFromIntent reads them back. */
    public static Bundle describe(String id, String email, String givenName, String familyName,
                                  String idToken, String photoUrl) {
        Bundle b = new Bundle();
        b.putString("id", id);
        // These come back whatever the options asked for; Google Sign-In gives no e-mail or id
        // token unless requestEmail or requestIdToken was set.
        b.putString("email", email);
        b.putString("givenName", givenName);
        b.putString("familyName", familyName);
        b.putString("idToken", idToken);
        b.putString("photoUrl", photoUrl);
        return b;
    }

    public String getId() {
        return fields.getString("id");
    }

    public String getEmail() {
        return fields.getString("email");
    }

    public String getGivenName() {
        return fields.getString("givenName");
    }

    public String getFamilyName() {
        return fields.getString("familyName");
    }

    public String getIdToken() {
        return fields.getString("idToken");
    }

    public Uri getPhotoUrl() {
        String url = fields.getString("photoUrl");
        return url == null ? null : Uri.parse(url);
    }
}
