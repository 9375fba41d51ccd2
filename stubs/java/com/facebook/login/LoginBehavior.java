// Stand-in for the Facebook SDK (not served): how the login is shown.
package com.facebook.login;

public enum LoginBehavior {
    /**
     * The SDK has more values, such as KATANA_ONLY and DIALOG_ONLY.
     */
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY
}
