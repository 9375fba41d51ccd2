/*
 * Wraps a MediaMetadataCompat for one track and converts it to and from a JSON string. fromJson
 * reads each standard and custom key with optString or optLong and decodes the two Base64 image
 * fields into bitmaps. It then builds the metadata and fills the separate artistNameList from the
 * required "artistNameList" array. The read-only properties each look up one key in the wrapped
 * metadata, and toJson writes those keys back out along with the artist list. The artist list
 * lives only on this wrapper and not in the metadata, so toJson is the only way it reaches JSON.
 */
package com.quarinia.audio.media.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.util.Base64

import com.quarinia.util.Logger

import java.io.ByteArrayOutputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * mediaMetadata is fixed at construction; only artistNameList can change afterwards, by fromJson
 * or by callers adding to it.
 */
class MediaTrackMetadata(val mediaMetadata: MediaMetadataCompat) {

    companion object {

        private const val TAG = "MediaTrackMetadata"

        /**
         * Converts a bitmap to a Base64 encoded string so that it can be marshalled.
         */
        private fun bitmapToString(bitmap: Bitmap): String {
            // PNG is lossless, so the quality value 100 has no effect. The Base64 DEFAULT flags
            // match the flags stringToBitmap decodes with.
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        /**
         * Decodes a Base64 encoded string back into a bitmap.
         */
        private fun stringToBitmap(encodedString: String): Bitmap? {
            // Stays null when the input is blank, when Base64 decoding throws, or when
            // BitmapFactory cannot read the bytes and returns null.
            var bitmap: Bitmap? = null
            // A blank string has nothing to decode.
            if (encodedString.isNotBlank()) {
                try {
                    val byteArray = Base64.decode(encodedString, Base64.DEFAULT)
                    bitmap = BitmapFactory.decodeByteArray(
                            byteArray,
                            0,
                            byteArray.size
                    )
                } catch (e: Exception) {
                    // The failure is logged and swallowed, so one bad image leaves that bitmap
                    // null instead of making fromJson fail.
                    Logger.e(TAG, "*** stringToBitmap - ${e.message}", e)
                }
            }
            return bitmap
        }

        /**
         * JSONObject throws JSONException if the text is not a JSON object. Missing string keys
         * become empty strings and missing long keys become 0, because optString and optLong
         * default that way. As a result every key below is put into the metadata even when the
         * input lacks it.
         */
        fun fromJson(json: String): MediaTrackMetadata {
            val jsonObj = JSONObject(json)
            val metadataBuilder = MediaMetadataCompat.Builder()
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_TITLE)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            )
            metadataBuilder.putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    jsonObj.optLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
            )
            // Read as Base64 text. toJson writes no bitmap entries, so after a round trip this is
            // blank and the icon is stored as null.
            val trackAlbumArtBitmap =
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON)
            metadataBuilder.putBitmap(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                    MediaTrackMetadata.stringToBitmap(trackAlbumArtBitmap)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_ARTIST)
            )
            metadataBuilder.putString(
                    MediaMetadataManager.ALBUM_MEDIA_ID_KEY,
                    jsonObj.optString(MediaMetadataManager.ALBUM_MEDIA_ID_KEY)
            )
            metadataBuilder.putLong(
                    MediaMetadataManager.ALBUM_ID_KEY,
                    jsonObj.optLong(MediaMetadataManager.ALBUM_ID_KEY)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_ALBUM)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_AUTHOR,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_AUTHOR)
            )
            metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            )
            // Decoded the same way as the track icon above, with the same null result for blank or
            // unreadable text.
            val playlistAlbumArtBitmap =
                    jsonObj.optString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
            metadataBuilder.putBitmap(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                    MediaTrackMetadata.stringToBitmap(playlistAlbumArtBitmap)
            )
            metadataBuilder.putLong(
                    MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                    jsonObj.optLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
            )
            metadataBuilder.putLong(
                    MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                    jsonObj.optLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS)
            )

            // Built before the artist list is filled, because that list belongs to this wrapper
            // and not to the metadata.
            val metadata = MediaTrackMetadata(metadataBuilder.build())

            // Unlike the opt calls above, getJSONArray throws JSONException when the key is
            // absent, so the input must carry this array, even if it is empty.
            val jsonArrayArtistList = jsonObj.getJSONArray("artistNameList")
            val count = jsonArrayArtistList.length()
            // The guard stops an empty array from reading index 0. Otherwise the loop visits
            // indices 0 to count-1: with count 3 it adds items 0, 1 and 2, then breaks when next
            // reaches 3.
            if (count > 0) {
                var i = 0
                while (true) {
                    metadata.artistNameList.add(jsonArrayArtistList.getString(i))
                    val next = i + 1
                    if (next >= count) {
                        break
                    }
                    i = next
                }
            }
            return metadata
        }
    }

    /**
     * Kept apart from the single METADATA_KEY_ARTIST string that artistNames returns, and
     * serialized as its own JSON array.
     */
    val artistNameList = ArrayList<String>()

    val artistNames: String?
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_ARTIST
        )

    /**
     * MediaMetadataCompat.getLong yields 0 for an absent key and returns a primitive. So this
     * getter, like the other Long? getters here, gives 0 rather than null for a missing value.
     */
    val duration: Long?
        get() = mediaMetadata.getLong(
                MediaMetadataCompat.METADATA_KEY_DURATION
        )

    /**
     * The playlist ID stored under [MediaMetadataManager.ALBUM_ID_KEY].
     */
    val jaybirdPlaylistId: Long?
        get() = mediaMetadata.getLong(
                MediaMetadataManager.ALBUM_ID_KEY
        )

    val numberOfTracksInPlaylist: Long?
        get() = mediaMetadata.getLong(
                MediaMetadataCompat.METADATA_KEY_NUM_TRACKS
        )

    /**
     * Holds whatever bitmap the metadata was built with, such as one decoded by fromJson. toJson
     * leaves it out.
     */
    val playlistAlbumArtBitmap: Bitmap?
        get() = mediaMetadata.getBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART
        )

    val playlistAlbumArtUri: String?
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
        )

    val playlistAuthor: String?
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_AUTHOR
        )

    /**
     * The playlist media ID stored under [MediaMetadataManager.ALBUM_MEDIA_ID_KEY].
     */
    val playlistMediaId: String?
        get() = mediaMetadata.getString(
                MediaMetadataManager.ALBUM_MEDIA_ID_KEY
        )

    val playlistName: String
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_ALBUM
        )

    val trackAlbumArtBitmap: Bitmap?
        get() = mediaMetadata.getBitmap(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON
        )

    val trackAlbumArtUri: String?
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
        )

    /**
     * The track's media ID, or an empty string if it has none.
     */
    val trackMediaId: String
        get() {
            // Building the error message below also reads playlistName, trackName and trackUri
            // from the metadata.
            val mediaId = mediaMetadata.getString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID
            )
            if (mediaId != null) {
                return mediaId
            }
            Logger.e(TAG,
                    "This track has no Media ID!! Playlist: $playlistName Track: $trackName URI: $trackUri"
            )
            // The empty string keeps the type non-null, and toJson writes it as the media ID.
            return ""
        }

    val trackName: String
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_TITLE
        )

    val trackNumber: Long?
        get() = mediaMetadata.getLong(
                MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
        )

    /**
     * Fetches the URI of the current media item.
     */
    val trackUri: String
        get() = mediaMetadata.getString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI
        )

    /**
     * Writes the artist array and the same keys fromJson reads, except the two bitmap keys. In
     * org.json, put with a null value removes the key. So a missing string such as the album art
     * URI is left out, and fromJson then reads it back as an empty string.
     */
    fun toJson(): String {
        val json = JSONObject()
        val jsonArrayArtist = JSONArray()
        artistNameList.forEach {
            jsonArrayArtist.put(it)
        }
        json.put("artistNameList", jsonArrayArtist)
        json.put(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, trackMediaId)
        json.put(MediaMetadataCompat.METADATA_KEY_TITLE, trackName)
        json.put(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, trackUri)
        json.put(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        json.put(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, trackAlbumArtUri)
        json.put(MediaMetadataCompat.METADATA_KEY_ARTIST, artistNames)
        json.put(MediaMetadataManager.ALBUM_MEDIA_ID_KEY, playlistMediaId)
        json.put(MediaMetadataManager.ALBUM_ID_KEY, jaybirdPlaylistId)
        json.put(MediaMetadataCompat.METADATA_KEY_ALBUM, playlistName)
        json.put(MediaMetadataCompat.METADATA_KEY_AUTHOR, playlistAuthor)
        json.put(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, playlistAlbumArtUri)
        json.put(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackNumber)
        json.put(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numberOfTracksInPlaylist)
        return json.toString()
    }

    /**
     * Delegates to the metadata, so the artist list does not appear in the output.
     */
    override fun toString(): String {
        return mediaMetadata.toString()
    }
}
