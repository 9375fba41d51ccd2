/*
 * Single-method callback, so a lambda or method reference can implement it.
 */
package app.ota;

/**
 * Told by the link whether the follower bud is present.
 */
public interface FollowerListener {
    void onFollowerExisting(boolean isFollowerExisting);
}
