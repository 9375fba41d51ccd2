/*
 * Finds where a video's thumbnail sprite sits in a sprite-sheet image and shows a cropped strip of
 * that sheet in an ImageView. getThumbSetUrl gives the sheet's URL; once the caller has loaded
 * that bitmap it passes it to onThumbBitmapLoaded. That method first works out the sprite's grid
 * cell, then the pixel size of one sprite, and then crops. The grid and size fields are shared
 * mutable state on one instance from the companion, and each load overwrites them.
 */
package com.quarinia.audio.ui.findmyfit

import android.graphics.Bitmap
import android.widget.ImageView
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs

/**
 * Instances come from the companion's SingletonHolder, which is given this private constructor as
 * its creator.
 */
class VideoPlayerThumbsManager private constructor(vararg args: Any) {

    private var spriteHeight = 0
    private var spriteWidth = 0
    private var imageHeight = 0
    private var imageWidth = 0

    private var currentSecond = 0
    private var currentSprite = 0
    private var currentSpriteInThumbSet = 0
    private var currentSpriteColumn = 0
    private var currentSpriteRow = 0

    private var secondsPerSprite = 0
    private var spritesPerThumbSet = 0
    private var thumbIndex: Int = 0

    fun getThumbSetUrl(videoPlayerVideoThumbs: VideoPlayerVideoThumbs?): String {

        // A null thumbs object leaves this null, so the method returns an empty string rather than
        // null.
        var url: String? = null

        //  Always points at the first thumb set image
        if (videoPlayerVideoThumbs != null) {
            url = videoPlayerVideoThumbs.baseDirectory + videoPlayerVideoThumbs.baseImageDirectory +
                    videoPlayerVideoThumbs.baseImageName + "0" + videoPlayerVideoThumbs.baseImageFormat
        }

        return url ?: ""
    }

    /**
     * Gives the x and y pixel offsets of the current sprite's top-left corner; for example, column
     * 2 with 200 px sprites gives x = 400.
     */
    private val thumbCoordinates: IntArray
        get() = intArrayOf(currentSpriteColumn * spriteWidth, currentSpriteRow * spriteHeight)

    private fun calculateDimensions(videoPlayerVideoThumbs: VideoPlayerVideoThumbs) {
        spritesPerThumbSet = videoPlayerVideoThumbs.spriteColumnCount * videoPlayerVideoThumbs.spriteRowCount
        secondsPerSprite =
            (if (videoPlayerVideoThumbs.frameRate == 0.0f) 1 else (1 / videoPlayerVideoThumbs.frameRate).toInt()).toInt()
        // Because the second is reset to 0, the trace always lands on sprite 0, in sheet 0, column
        // 0, row 0.
        currentSecond = 0
        currentSprite = if (secondsPerSprite == 0) 0 else currentSecond / secondsPerSprite
        thumbIndex = if (spritesPerThumbSet == 0) 0 else currentSprite / spritesPerThumbSet
        // This is the sprite's index within its own sheet, once the sprites of earlier sheets are
        // taken away.
        currentSpriteInThumbSet = currentSprite - spritesPerThumbSet * thumbIndex
        currentSpriteColumn =
            if (videoPlayerVideoThumbs.spriteColumnCount == 0) 0 else currentSpriteInThumbSet % videoPlayerVideoThumbs.spriteColumnCount
        currentSpriteRow =
            if (videoPlayerVideoThumbs.spriteColumnCount == 0) 0 else currentSpriteInThumbSet / videoPlayerVideoThumbs.spriteColumnCount
    }

    private fun calculateImageSizes(videoPlayerVideoThumbs: VideoPlayerVideoThumbs, thumbSetImage: Bitmap) {
        // Measured for every image, since thumb sets may differ in size or grid. Example: a 1000x600
        // image with 5 columns and 3 rows gives 200x120 sprites.
        imageWidth = thumbSetImage.width
        imageHeight = thumbSetImage.height
        spriteWidth = if (videoPlayerVideoThumbs.spriteColumnCount == 0) 0 else imageWidth / videoPlayerVideoThumbs.spriteColumnCount
        spriteHeight = if (videoPlayerVideoThumbs.spriteRowCount == 0) 0 else imageHeight / videoPlayerVideoThumbs.spriteRowCount
    }


    fun onThumbBitmapLoaded(
        videoPlayerVideoThumbs: VideoPlayerVideoThumbs,
        imageView: ImageView,
        sourceBitmap: Bitmap?
    ) {
        // The grid cell is computed before the sprite size because thumbCoordinates needs both.
        // With a null bitmap the fields still update but the view keeps its image.
        calculateDimensions(videoPlayerVideoThumbs)
        if (sourceBitmap != null) {
            // Sprites must be wider than 40 px, since Bitmap.createBitmap rejects a width of zero
            // or less.
            calculateImageSizes(videoPlayerVideoThumbs, sourceBitmap)
            //  Crop 20px from each horizontal edge of the sprite
            val croppedBitmap = Bitmap.createBitmap(
                sourceBitmap,
                20,
                thumbCoordinates[1],
                spriteWidth - 40,
                spriteHeight
            )
            // Stops the view from resizing itself to the cropped bitmap's aspect ratio, and clips
            // drawing to the view's outline.
            imageView.adjustViewBounds = false
            imageView.clipToOutline = true
            imageView.setImageBitmap(croppedBitmap)
        }
    }

    companion object : SingletonHolder<VideoPlayerThumbsManager, Any>(::VideoPlayerThumbsManager) {

        private const val TAG = "VideoPlayerVideoThumbsManager"
    }
}
