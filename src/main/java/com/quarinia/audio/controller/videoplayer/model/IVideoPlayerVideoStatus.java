/*
 * Read-only playback state: current and remaining time, thumbnails, end-of-video mode, and
 * conversions in both directions between current time and percent of the video.
 */
package com.quarinia.audio.controller.videoplayer.model;

/**
 * Playback status of a video shown by the video player views: times in milliseconds, progress in
 * percent, and the thumbnails of the video.
 */
public interface IVideoPlayerVideoStatus {

    int getVideoRemainingTime();

    int getVideoCurrentTime();

    VideoPlayerVideoThumbs getVideoThumbs();

    int currentTimeToPercentage();

    int percentageToCurrentTime(int percentage);

    boolean isInEndVideoMode();
}
