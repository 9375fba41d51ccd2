// Stand-in for the Facebook SDK (not served): tells the login's activity request code apart.
package com.facebook;

public final class FacebookSdk {
    /** Request code with which the stand-in's login would come back through onActivityResult. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private FacebookSdk() {
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        // The SDK accepts a whole range of request codes; this stub accepts only one.
        return requestCode == LOGIN_REQUEST_CODE;
    }
}
