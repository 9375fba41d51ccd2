/*
 * A plain mutable holder with a no-argument constructor and defaults, so Gson can fill any subset
 * of the fields and the rest stay null or zero; Serializable lets it pass through Java
 * serialization.
 */
package com.quarinia.audio.controller.videoplayer.model

import java.io.Serializable

/**
 * Thumbnail sprites of a video, read with Gson from the video's thumbs JSON: each thumb set image
 * is baseDirectory + baseImageDirectory + baseImageName + index + baseImageFormat and holds
 * spriteColumnCount x spriteRowCount sprites, one every 1 / frameRate seconds. baseDirectory and
 * videoThumbsUrl are set from the URL the JSON came from.
 */
class VideoPlayerVideoThumbs : Serializable {
    var baseDirectory: String? = null
    var videoThumbsUrl: String? = null
    var baseImageDirectory: String? = null
    var baseImageName: String? = null
    var baseImageFormat: String? = null
    var spriteColumnCount: Int = 0
    var spriteRowCount: Int = 0
    /**
     * Example: frameRate 2 means a sprite every 0.5 s, so a 10 x 10 sheet covers 50 seconds; at
     * the default 0, no interval can be derived.
     */
    var frameRate: Float = 0f

    override fun toString(): String {
        return "VideoPlayerVideoThumbs{videoThumbsUrl: $videoThumbsUrl, baseDirectory: $baseDirectory" +
                ", baseImageDirectory: $baseImageDirectory, baseImageName: $baseImageName" +
                ", baseImageFormat: $baseImageFormat, spriteColumnCount: $spriteColumnCount" +
                ", spriteRowCount: $spriteRowCount, frameRate: $frameRate}"
    }
}
