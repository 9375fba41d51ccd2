/*
 * Holds the mutable playback state for a video split into sections: the index of the current
 * section, the playing, scrubbing, end-mode and play-on-ready flags, and the current time. Section
 * lookups read the sections list of the optional type, and most of them use !!, so they throw when
 * no type was given. Moving to another section always resets the current time to 0. Duration,
 * thumbs and the percentage conversions all go through the current section, so they throw when the
 * position points outside the list.
 */
package com.quarinia.audio.controller.fitsupport.model

import com.quarinia.audio.AppHelper
import com.quarinia.audio.controller.fitsupport.FitSupportThumbsDownloader
import com.quarinia.audio.controller.videoplayer.model.IVideoPlayerVideoStatus
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs
import java.io.Serializable

/**
 * Status for FitSupport video.
 */
class FitSupportVideoTypeStatus(
        private val fitSupportDevice: FitSupportDevice,
        private val fitSupportType: FitSupportType?
) : IVideoPlayerVideoStatus, Serializable {

    /**
     * Index into the sections list; it starts at 0 and is only changed by
     * setCurrentSectionPosition, which clamps negatives to 0, so it is never negative but can pass
     * the last index.
     */
    private var currentSectionPosition = 0

    /**
     * Tells whether the video is playing or not.
     */
    private var videoIsPlaying = false

    /**
     * Video current time.
     */
    private var videoCurrentTime = 0

    /**
     * Tells if user is scrubbing. Defaults to false.
     */
    private var isScrubbing = false

    /**
     * Tells if it is in end video mode. Defaults to false.
     */
    private var isInEndVideoModeMode = false

    /**
     * Tells if it can be played on ready. Defaults to true.
     */
    private var playVideoOnReady = true

    fun getFitSupportDevice() = fitSupportDevice

    fun getFitSupportType() = fitSupportType

    /**
     * Returns null instead of throwing when there is no type, no sections, or the position is out
     * of range; with 3 sections, position 3 gives null.
     */
    fun getCurrentSection(): FitSupportTypeSection? {
        return if (fitSupportType != null && fitSupportType.sections.isNotEmpty()
                && currentSectionPosition > -1 && currentSectionPosition < fitSupportType.sections.size) {
            fitSupportType.sections[currentSectionPosition]
        } else {
            null
        }
    }

    fun getSectionsCount(): Int {
        return fitSupportType!!.sections.size
    }

    fun getSection(position: Int): FitSupportTypeSection {
        return fitSupportType!!.sections[position]
    }

    /**
     * Linear search by equality that stops at the first match and returns -1 when the section is
     * not in the list.
     */
    fun getSectionPosition(section: FitSupportTypeSection): Int {
        var pos: Int = -1
        val sectionsCount = fitSupportType!!.sections.size - 1
        for (i in 0..sectionsCount) {
            if (fitSupportType.sections[i] == section) {
                pos = i
                break
            }
        }
        return pos
    }

    /**
     * With 3 sections this is true at positions 0 and 1 and false at 2.
     */
    fun isThereNextSection(): Boolean {
        return currentSectionPosition < fitSupportType!!.sections.size - 1
    }

    fun isTherePreviousSection(): Boolean {
        return currentSectionPosition > 0
    }

    /**
     * Negative input becomes 0, so passing an unknown section to setCurrentSection (position -1)
     * selects the first section; the upper end is not clamped.
     */
    fun setCurrentSectionPosition(currentSectionPosition: Int) {
        val toPosition = if (currentSectionPosition < 0) 0 else currentSectionPosition
        this.currentSectionPosition = toPosition
        resetVideoCurrentTime()
    }

    fun resetVideoCurrentTime() {
        setVideoCurrentTime(0)
    }

    /**
     * An unknown section gives -1, which is below every possible current position, so it always
     * counts as completed and never as current or pending.
     */
    fun sectionIsCompleted(section: FitSupportTypeSection) =
            getSectionPosition(section) < currentSectionPosition

    fun sectionIsCurrent(section: FitSupportTypeSection) =
            getSectionPosition(section) == currentSectionPosition

    fun sectionIsPending(section: FitSupportTypeSection) =
            getSectionPosition(section) > currentSectionPosition

    fun getNextSection(): FitSupportTypeSection? {
        var nextSection: FitSupportTypeSection? = null
        if (isThereNextSection()) {
            nextSection = fitSupportType!!.sections[currentSectionPosition + 1]
        }
        return nextSection
    }

    fun getPreviousSection(): FitSupportTypeSection? {
        var prevSection: FitSupportTypeSection? = null
        if (isTherePreviousSection()) {
            prevSection = fitSupportType!!.sections[currentSectionPosition - 1]
        }
        return prevSection
    }

    fun setCurrentSection(currentSection: FitSupportTypeSection) {
        setCurrentSectionPosition(getSectionPosition(currentSection))
    }

    fun setVideoIsPlaying(videoIsPlaying: Boolean) {
        this.videoIsPlaying = videoIsPlaying
    }

    fun videoIsPlaying(): Boolean {
        return videoIsPlaying
    }

    fun setVideoCurrentTime(videoCurrentTime: Int) {
        this.videoCurrentTime = videoCurrentTime
    }

    /**
     * For a duration of 120 and a current time of 30 this returns 90; end mode, or a time past the
     * duration, gives 0.
     */
    override fun getVideoRemainingTime(): Int {
        val duration = getVideoDuration()
        val currentTime = getVideoCurrentTime()
        return if (isInEndVideoMode() || currentTime > duration) {
            0
        } else {
            duration - currentTime
        }
    }

    override fun getVideoCurrentTime() = videoCurrentTime

    fun getVideoDuration(): Int {
        return getCurrentSection()!!.videoDuration
    }

    /**
     * Needs the app context, the current section and a downloaded result to all be present, since
     * each is forced with !!.
     */
    override fun getVideoThumbs(): VideoPlayerVideoThumbs {
        val downloader = FitSupportThumbsDownloader.getInstance(AppHelper.context!!)
        val thumbsUrl = getCurrentSection()!!.videoThumbsUrl
        return downloader.getVideoThumbs(thumbsUrl)!!
    }

    fun setVideoCurrentTimeFromPercentage(percentage: Int) {
        val currentTime = percentageToCurrentTime(percentage)
        setVideoCurrentTime(currentTime)
    }

    /**
     * Integer division truncates: 45 of 120 gives 4500 / 120 = 37. A duration of 0 throws
     * ArithmeticException.
     */
    override fun currentTimeToPercentage(): Int {
        return videoCurrentTime * 100 / getVideoDuration()
    }

    /**
     * 37 percent of 120 gives 4440 / 100 = 44, so a round trip through both conversions can shift
     * the time (45 becomes 44).
     */
    override fun percentageToCurrentTime(percentage: Int): Int {
        return percentage * getVideoDuration() / 100
    }

    fun setScrubbing(isScrubbing: Boolean) {
        this.isScrubbing = isScrubbing
    }

    fun isScrubbing() = isScrubbing

    override fun isInEndVideoMode() = isInEndVideoModeMode

    fun setInEndVideoModeMode(inEndVideoModeMode: Boolean) {
        this.isInEndVideoModeMode = inEndVideoModeMode
    }

    /**
     * @return tells if it can be played on ready.
     */
    fun playVideoOnReady() = playVideoOnReady

    /**
     * Sets if video can be played on video ready.
     */
    fun setPlayVideoOnReady(playVideoOnReady: Boolean) {
        this.playVideoOnReady = playVideoOnReady
    }

    override fun toString(): String {
        return "Status{" +
                "videoCurrentTime: $videoCurrentTime" +
                ", currentSectionPosition: $currentSectionPosition" +
                ", videoIsPlaying: $videoIsPlaying" +
                ", isInEndVideoMode: $isInEndVideoModeMode" +
                "}"
    }

    companion object {
        private const val INVALID_POSITION: Int = -1
    }
}
