package com.quarinia.audio.media.audio

/**
 * This class contains constants to be used on custom metadata fields, such as on
 * [android.support.v4.media.MediaMetadataCompat].
 * The keys carry a package prefix so they don't clash with the standard metadata keys.
 */
class MediaMetadataManager {

    /**
     * Both keys also serve as field names in MediaTrackMetadata's JSON. Changing a value stops
     * fromJson reading JSON written before the change.
     */
    companion object {

        /**
         * Key for the media ID of the playlist the current track belongs to.
         */
        val ALBUM_MEDIA_ID_KEY = "com.quarinia.audio.media.metadata.ALBUM_MEDIA_ID"

        /**
         * Key for the ID of the playlist the current track belongs to.
         */
        val ALBUM_ID_KEY = "com.quarinia.audio.media.metadata.ALBUM_ID"
    }
}
