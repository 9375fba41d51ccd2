/*
 * Contract for a playable video item: title flags and resource id, URL, duration, thumbs URL, and
 * a thumbs setter and getter so thumbnails can be attached after the item exists.
 */
package com.quarinia.audio.controller.videoplayer.model;

/**
 * A video that the video player can show: its title, URL, duration and thumbnails.
 */
public interface IVideoData {

    boolean showVideoTitle();

    boolean showReplyTitle();

    int getDataTitleResourceId();

    String getDataVideoUrl();

    String getDataVideoThumbsUrl();

    int getDataVideoDuration();

    void setDataVideoThumbs(VideoPlayerVideoThumbs videoThumbs);

    VideoPlayerVideoThumbs getDataVideoThumbs();
}
