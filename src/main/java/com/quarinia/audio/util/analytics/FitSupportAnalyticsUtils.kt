/*
 * Reports fit support video playback and navigation as analytics events, and reports the current
 * device, fit type and section as a screen hit. Each video event uses the section's long title as
 * its label, resolved through Utils.getStringForEnglishLocale with the given Context, which may be
 * null, so all events for one section share a label. The screen hit path reads the device, type
 * and section from a FitSupportVideoTypeStatus. It matches their integer ids against this file's
 * private constants to pick a fixed screen name.
 */
package com.quarinia.audio.util.analytics

import android.content.Context
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.util.Utils

/**
 * Device ids are compared against fitSupportDevice.id; only 0, 1, 4 and 5 have a branch in
 * sendFitSupportTypeScreenHit, so a status for any other device sends no screen hit.
 */
private const val DEVICE_X3_ID = 0
private const val DEVICE_FREEDOM_ID = 1
private const val DEVICE_FREEDOM2_ID = 2
private const val DEVICE_RUN_ID = 3
private const val DEVICE_X4_ID = 4
private const val DEVICE_TARAH_ID = 5

/**
 * Fit type ids are checked only for the X3 and Freedom devices, where a type id matching neither
 * sends nothing.
 */
private const val TYPE_OVER_EAR_ID = 0
private const val TYPE_UNDER_EAR_ID = 1

/**
 * Section ids run from 0 to 5; each device branch maps them to its own screen names, which need
 * not match the constant names.
 */
private const val SECTION_PREP = 0
private const val SECTION_FINS = 1
private const val SECTION_TIPS = 2
private const val SECTION_FIT = 3
private const val SECTION_CLIPS = 4
private const val SECTION_GO = 5

object FitSupportAnalyticsUtils : AnalyticsKeys() {

    /**
     * Milliseconds become whole seconds through truncating Long division, so 2500 ms reports 2 and
     * anything under 1000 ms reports 0.
     */
    fun sendEventBuffering(context: Context?, fitSupportTypeSection: FitSupportTypeSection, bufferingTimeMillis: Long) {
        AnalyticsUtil.sendEventHitWithValue("Find Your Fit Video", "Buffering",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId),
                bufferingTimeMillis.div(1000))
    }

    /**
     * Continue, loading, next, offline, pause, play and the other one-off video events below
     * differ only in their action string; all share this category and the section-title label.
     */
    fun sendEventContinue(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Continue",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventLoading(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Loading",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventNextVideo(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Next",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventOffline(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Offline",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventPauseVideo(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Pause",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventPlayVideo(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Play",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventPlayedToEnd(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Played To End",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventPreviousVideo(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Previous",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventReplay(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Replay",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    fun sendEventReplayAll(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Replay All",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    /**
     * The percentage goes through unchanged as the numeric value; no range check happens here.
     */
    fun sendEventSeek(context: Context?, fitSupportTypeSection: FitSupportTypeSection, percentage: Int) {
        AnalyticsUtil.sendEventHitWithValue("Find Your Fit Video", "Seek",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId),
                percentage)
    }

    fun sendEventSelectSection(context: Context?, fitSupportTypeSection: FitSupportTypeSection) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Select Section",
                Utils.getStringForEnglishLocale(context, fitSupportTypeSection.titleLongResourceId))
    }

    /**
     * Needs no section or context: the label is just "Show" or "Hide".
     */
    fun sendEventToggleControls(show: Boolean) {
        AnalyticsUtil.sendEventHit("Find Your Fit Video", "Toggle",
                if (show) "Show" else "Hide")
    }

    /**
     * The device is read without a null check, while the type and section are asserted non-null
     * with !!, which throws a NullPointerException if either is null where it is used. The X4 and
     * Tarah branches never read the type, so a null type passes for them; every matched device
     * reads the section.
     */
    fun sendFitSupportTypeScreenHit(fitSupportTypeStatus: FitSupportVideoTypeStatus) {
        val fitSupportDevice = fitSupportTypeStatus.getFitSupportDevice()
        val fitSupportType = fitSupportTypeStatus.getFitSupportType()
        val currentSection = fitSupportTypeStatus.getCurrentSection()

        // For the X3 each of the six section ids has its own screen name, with one set for over
        // ear and another for under ear.
        if (fitSupportDevice.id == DEVICE_X3_ID) {
            if (fitSupportType!!.id == TYPE_OVER_EAR_ID) {
                when (currentSection!!.id) {
                    // A section id outside 0 to 5 matches nothing in the when and sends nothing,
                    // since the when has no else branch.
                    SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Prep")
                    SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Fins")
                    SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Tips")
                    SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Fit")
                    SECTION_CLIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Clips")
                    SECTION_GO -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Over Ear Go")
                }
            } else if (fitSupportType.id == TYPE_UNDER_EAR_ID) {
                when (currentSection!!.id) {
                    SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Prep")
                    SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Fins")
                    SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Tips")
                    SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Fit")
                    SECTION_CLIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Clips")
                    SECTION_GO -> AnalyticsUtil.sendScreenHit("Find Your Fit X3 Under Ear Go")
                }
            }
        } else if (fitSupportDevice.id == DEVICE_FREEDOM_ID) {
            if (fitSupportType!!.id == TYPE_OVER_EAR_ID) {
                // Freedom over ear has no fins section, so the ids are shifted
                when (currentSection!!.id) {
                    SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Over Ear Prep")
                    SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Over Ear Tips")
                    SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Over Ear Fit")
                    SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Over Ear Clips")
                    // With the shift, id 4 is the last step, and id 5 sends nothing for Freedom
                    // over ear.
                    SECTION_CLIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Over Ear Go")
                }
            } else if (fitSupportType.id == TYPE_UNDER_EAR_ID) {
                // Freedom under ear keeps the full six-step mapping, the same as X3 under ear
                // apart from the device name.
                when (currentSection!!.id) {
                    SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Prep")
                    SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Fins")
                    SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Tips")
                    SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Fit")
                    SECTION_CLIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Clips")
                    SECTION_GO -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom Under Ear Go")
                }
            }
        } else if (fitSupportDevice.id == DEVICE_X4_ID) {
            // The X4 has no type split: one list covers both fits, so ids 2 and 3 name the under
            // ear and over ear screens, and id 5 sends nothing.
            when (currentSection!!.id) {
                SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit X4 Prep")
                SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit X4 Fins & Tips")
                SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X4 Under Ear")
                SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit X4 Over Ear")
                SECTION_CLIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit X4 Secure")
            }
        } else if (fitSupportDevice.id == DEVICE_TARAH_ID) {
            // Tarah uses four steps, ids 0 to 3, with id 1 named Eargels; ids 4 and 5 send no
            // screen hit.
            when (currentSection!!.id) {
                SECTION_PREP -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah Prep")
                SECTION_FINS -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah Eargels")
                SECTION_TIPS -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah Fit")
                SECTION_FIT -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah Secure")
            }
        }
    }
}
