// Stand-in for the Facebook SDK (not served): the error type that a login callback receives.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
