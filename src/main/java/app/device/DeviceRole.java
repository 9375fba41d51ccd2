/*
 * Two-value enum naming the buds, Master and Follower, that a band set targets.
 */
package app.device;

/**
 * Which of the two buds a PEQ band set is meant for; Follower selects the follower frames.
 */
public enum DeviceRole {
    Master,
    Follower
}
