package com.quarinia.audio.util.image

import android.net.Uri

/**
 * Wrapper class to correctly encode the Image Url
 *
 * We pass this class to the Glide lib. For images hosted on Imgix, query items for width, height and "fit" type
 * are appended to the URL so that a suitably sized image is loaded.
 * Imgix supports basic functionality of resizing and cropping of image while emphasising faces or such focus points.
 */
class MySoundImageModel(val imageUrl: String, val fitMode: FitMode = FitMode.CROP) {

    /**
     * Constants.
     */
    companion object {
        const val TAG = "MySoundImageModel"

        private const val LOCAL_IMAGE_PREFIX = "icon_"
        // IMGIX Scheme to check for Image url.
        private const val SCHEME_HTTP = "http"
        // The remote domain for IMGIX
        private const val IMGIX_DOMAIN = "imgix.net"
        private const val QUESTION_MARK = "?"
        private const val AMPERSAND = "&"
        //Supported IMGIX query items
        private const val WIDTH_QUERY_ITEM = "w="
        private const val HEIGHT_QUERY_ITEM = "h="
        private const val FIT_QUERY_ITEM = "fit="
    }

    /**
     * Enum for the FIT_QUERY_ITEM type above.
     */
    enum class FitMode {
        CLAMP,
        CLIP,
        CROP,
        FACEAREA,
        FILL,
        MAX,
        MIN,
        SCALE
    }

    /**
     * Builds a URL with the supported query items according to the IMGIX format.
     *
     * @param width The required width of the  Image.
     * @param height The required height of Image.
     * @return The built URL, or null if the image URL is blank.
     */
    private fun getCustomUrl(width: Int, height: Int): String? {
        /**
         * Add a basic validation to make sure image URL is not empty.
         */
        if (!imageUrl.trim { it <= ' ' }.isEmpty()) {
            val url = StringBuilder()
            /**
             * Continue to append to url
             */
            url.append(imageUrl)

            /**
             * Append the width according to the API, but make sure the width is greater than 0.
             * Add a question mark if its required.
             */
            var isFirstQueryItemSeen = true
            // A width of zero or less is left out, so no "w=0" is sent.
            if (width > 0) {
                // Width is always the first query item appended, so its joiner is always a
                // question mark.
                appendJoiner(url, true)
                url.append(WIDTH_QUERY_ITEM)
                url.append(width)
                isFirstQueryItemSeen = false
            }
            /**
             * Append the height according to the API, but make sure the height is greater than 0.
             * Add a question mark or ampersand if its required.
             */
            if (height > 0) {
                appendJoiner(url, isFirstQueryItemSeen)
                url.append(HEIGHT_QUERY_ITEM)
                url.append(height)
                isFirstQueryItemSeen = false
            }
            /**
             * Append the "FIT" type as per IMGIX API, only when a height has been appended.
             * An ampersand is used as joiner.
             */
            if (height > 0) {
                appendJoiner(url, isFirstQueryItemSeen)
                url.append(FIT_QUERY_ITEM)
                // The enum is appended by its declared name, e.g. "CROP".
                url.append(fitMode)
            }
            // If both width and height are zero or less, this is imageUrl unchanged.
            return url.toString()
        } else {
            //If the image URL is blank, return null.

            return null
        }

    }

    /**
     * Method used for deciding the proper URI joiner for the IMGIX URL query params types.
     *
     * @param url The URL on which the joiner needs to be appended.The URL could be in-progress while being built,
     * hence use mutability.
     * @param isFirstQueryItemSeen true if a question mark needs to be appended as this is the first query item,
     * else false if an ampersand needs to be appended.
     */
    private fun appendJoiner(url: StringBuilder, isFirstQueryItemSeen: Boolean) {
        // true appends "?" to start the query, false appends "&" to join another item.
        if (isFirstQueryItemSeen) {
            url.append(QUESTION_MARK)
        } else {
            url.append(AMPERSAND)
        }
    }


    /**
     * This method determines if a custom URI will be used and builds it if required.
     *
     * @param width The required width of the  Image.
     * @param height The required height of Image.
     * @return A Custom URL built according to the width and height of the caller, or the original URL if no custom
     * URL is required.
     */
     fun getUrl(width: Int, height: Int): String? {
        var resultingUrl: String?
        /**
         * Check if we need to get a URL where some query item like: width, height, quality, etc, have to be appended
         * to the source URL
         */
        if (isCustomUrlRequired()) {
            // This is never null here, because a URL starting with "http" is not blank.
            resultingUrl = getCustomUrl(width, height)
        } else {
            resultingUrl = imageUrl
        }
        "Image Url to be loaded: $resultingUrl"
        return resultingUrl
    }

    /**
     * This method checks if we need to build a custom URL appending some query items.
     *
     * Only http(s) URLs on the IMGIX domain get query items; for any other image URL,
     * getUrl returns the original imageUrl.
     *
     * @return true if a custom URI must be built, otherwise the original URI will be returned.
     */
    private fun isCustomUrlRequired(): Boolean {
        // The "http" prefix also matches "https". The domain check is a substring match anywhere
        // in the URL, and only the scheme check uses the trimmed URL.
        return imageUrl.trim { it <= ' ' }.startsWith(SCHEME_HTTP) && imageUrl.contains(IMGIX_DOMAIN)
    }


    /**
     * This method is used to create the Uri by changing to Uri datatype.
     *
     * @return Return the "imageUrl" in the required datatype of Uri.
     */
     fun getOriginalUri(): Uri {
        return Uri.parse(imageUrl)
    }
}
