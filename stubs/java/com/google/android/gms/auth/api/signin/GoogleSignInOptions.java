// Stand-in for Google Sign-In (play-services-auth, a sign-in service that is not served): the asked-for
// scopes, e-mail and id token of a sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.emptyList(), false, null);

    private final List<Scope> scopes;
    private final boolean requestEmail;
    private final String serverClientId;

    private GoogleSignInOptions(List<Scope> scopes, boolean requestEmail, String serverClientId) {
        this.scopes = scopes;
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public boolean isEmailRequested() {
        return requestEmail;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private final List<Scope> scopes;
        private boolean requestEmail;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            requestEmail = options.requestEmail;
            serverClientId = options.serverClientId;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            // Unlike Google Sign-In, which exposes them through getScopes, no method here reads
            // the asked-for scopes.
            this.scopes.add(scope);
            Collections.addAll(this.scopes, scopes);
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            // Google Sign-In rejects a second, different server client id; this stub just
            // overwrites it.
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, requestEmail, serverClientId);
        }
    }
}
