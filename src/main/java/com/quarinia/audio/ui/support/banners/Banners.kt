/*
 * Builds a fixed catalogue of sample banners from JSON text embedded in the class. During
 * construction, each JSON array is parsed with Gson into banner models. Button links without a
 * scheme are given the app's scheme, and each result is stored under a name key. Callers list the
 * keys with getAvailableBannerList, turn a key into an index with getBannerPosition, and fetch the
 * parsed banners with getListOfBanner. Instances come through the companion object, which hands
 * the private constructor to SingletonHolder and also holds the key constants.
 */
package com.quarinia.audio.ui.support.banners

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.util.Logger

/**
 * Receives its arguments as a vararg from the companion's constructor reference. The first
 * argument must be a Context, or the cast below throws ClassCastException. If no arguments are
 * passed at all, reading args[0] throws ArrayIndexOutOfBoundsException.
 */
class Banners private constructor(vararg args: Any) {
    private val context: Context = args[0] as Context

    /**
     * Keyed by the companion constants. LinkedHashMap keeps insertion order, and getBannerList
     * inserts in the same order getAvailableBannerList returns. The map is filled once from init
     * and never cleared, so every lookup sees the lists parsed at construction.
     */
    private val bannerMap: LinkedHashMap<String, List<JaybirdBanner>> = LinkedHashMap()

    /**
     * Each fixture from here down to the multi-scene one is a JSON array holding one banner with
     * one scene. They differ in which optional fields are set: background image, background video,
     * content image, number of buttons, title length and theme.
     */
    private val basicSceneJson =
        "[{\"id\":\"15092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Basic Scene\",\"scenes\":[{\"buttons\":[{\"title\":\"Open audio-brand.example\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug open JBS\",\"jaybirdEvent\":\"open_jbs\"}],\"id\":1,\"copy\":\"This is a basic scene with a title and subtitle text spanning three lines in the card\",\"title\":\"Basic Scene\",\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":null}]}]"

    private val basicSceneWithBgImageJson =
        "[{\"id\":\"25092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Basic Scene With Image\",\"scenes\":[{\"buttons\":[{\"title\":\"Open audio-brand.example\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug open JBS\",\"jaybirdEvent\":\"open_jbs\"}],\"id\":1,\"copy\":\"This is a basic scene with a title and subtitle text\",\"title\":\"Basic Scene\",\"imageURL\":null,\"backgroundImageURL\":\"https://storage-bucket.example/billboard/image/spotify_removal_notification_presets3x.jpg\",\"backgroundVideoURL\":null}]}]"

    private val basicSceneWithBgVideoJson =
        "[{\"id\":\"35092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Basic Scene with video\",\"scenes\":[{\"buttons\":[{\"title\":\"Open audio-brand.example\",\"url\":\"http://media-host.example/en/video/123/video.m3u8\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug open JBS\",\"jaybirdEvent\":\"open_jbs\"}],\"id\":1,\"copy\":\"This is a basic scene with a title, subtitle text and a video background\",\"title\":\"Basic Scene\",\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":\"https://cdn.media-host.example/video/5/en/app_chapter_six_background_video.mp4\"}]}]"

    private val sceneWithImageContentJson =
        "[{\"id\":\"45092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Basic Scene\",\"scenes\":[{\"buttons\":[{\"title\":\"Open audio-brand.example\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug open JBS\",\"jaybirdEvent\":\"open_jbs\"}],\"id\":1,\"copy\":\"This is a basic scene with a title and subtitle text\",\"title\":\"Basic Scene\",\"imageURL\":\"https://storage-bucket.example/billboard/image/spotify_removal_notification_presets3x.jpg\",\"backgroundImageURL\":null,\"backgroundVideoURL\":null}]}]"

    /**
     * This is the first fixture with two buttons, and each button carries its own event category
     * and event name.
     */
    private val sceneWithTwoButtonsJson =
        "[{\"id\":\"55092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Title Only Scene\",\"scenes\":[{\"buttons\":[{\"title\":\"OK\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug ok\",\"jaybirdEvent\":\"debug_ok\"},{\"title\":\"Cancel\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug Cancel\",\"jaybirdEvent\":\"debug_cancel\"}],\"id\":1,\"copy\":\"This is a basic scene with a title, subtitle and two buttons.\",\"title\":\"Banner with 2 buttons\",\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":null}]}]"

    private val sceneWithMultilineTitleJson =
        "[{\"id\":\"65092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Title Only Scene\",\"scenes\":[{\"buttons\":[{\"title\":\"OK\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug ok\",\"jaybirdEvent\":\"debug_ok\"},{\"title\":\"Cancel\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug Cancel\",\"jaybirdEvent\":\"debug_cancel\"}],\"id\":1,\"copy\":\"\",\"title\":\"This is a basic scene with a very lengthy title, two buttons and no subtitle.\",\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":null}]}]"

    /**
     * Only this fixture and the multi-scene one give a theme object, with title and copy colors as
     * hex strings. The two null-theme fixtures below send theme as JSON null, while the rest omit
     * the field.
     */
    private val scenesWithThemeJson =
        "[{\"id\":\"75092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Extended Warranty\",\"scenes\":[{\"buttons\":[{\"title\":\"Learn More\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Story Read More\",\"jaybirdEvent\":\"gave_review\"}],\"id\":1,\"copy\":\"Learn how to prolong the life of your buds batteries\",\"title\":\"Get Extended Warranty!\",\"theme\":{\"titleColor\":\"#FF0000\",\"copyColor\":\"#00FF00\"},\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":null}]}]"

    /**
     * Sets a content image and a background video in the same scene, alongside two buttons and an
     * explicit null theme.
     */
    private val sceneWithAllVariationsJson =
        "[{\"id\":\"85092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Debug Banner\",\"scenes\":[{\"buttons\":[{\"title\":\"OK\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug ok\",\"jaybirdEvent\":\"debug_ok\"},{\"title\":\"Cancel\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Debug Cancel\",\"jaybirdEvent\":\"debug_cancel\"}],\"id\":1,\"copy\":\"Learn how to prolong the life of your buds batteries\",\"title\":\"This is a basic scene with a very lengthy title, two buttons and a subtitle.\",\"theme\":null,\"imageURL\":\"https://storage-bucket.example/billboard/image/spotify_removal_notification_presets3x.jpg\",\"backgroundImageURL\":null,\"backgroundVideoURL\":\"https://cdn.media-host.example/video/5/en/app_chapter_six_background_video.mp4\"}]}]"

    private val scenesWithNullThemeJson =
        "[{\"id\":\"95092a4a-fe4e-4a6e-b6b3-f145de1b6e3f\",\"type\":\"banner\",\"sceneType\":null,\"state\":\"suggested\",\"createdAt\":1600791983,\"modifiedAt\":1600791983,\"initialSceneId\":1,\"eventCategory\":\"Extended Warranty\",\"scenes\":[{\"buttons\":[{\"title\":\"Learn More\",\"url\":\"https://www.audio-brand.example/\",\"eventLabel\":\"Yes\",\"eventAction\":\"Tap\",\"eventCategory\":\"Story Read More\",\"jaybirdEvent\":\"gave_review\"}],\"id\":1,\"copy\":\"Learn how to prolong the life of your buds batteries\",\"title\":\"Get Extended Warranty!\",\"theme\":null,\"imageURL\":null,\"backgroundImageURL\":null,\"backgroundVideoURL\":\"https://cdn.media-host.example/video/5/en/app_chapter_six_background_video.mp4\"}]}]"

    /**
     * This is the only fixture with several scenes, and its initialSceneId of 5 matches the id of
     * the first scene. Button urls such as ://billboard?sceneId=7 point to other scenes by id, and
     * getLocalBillboard later turns them into full links with the app scheme. Some buttons omit
     * eventLabel, which Gson leaves null on the parsed button.
     */
    private val multipleScenesThemeJson =
        "[\n" +
        "  {\n" +
        "    \"createdAt\": 1567500818000,\n" +
        "    \"modifiedAt\": 1567500818000,\n" +
        "    \"initialSceneId\": 5,\n" +
        "    \"state\": \"suggested\",\n" +
        "    \"type\": \"product_review\",\n" +
        "    \"id\": \"debug-vista\",\n" +
        "    \"eventCategory\": \"Product Review VISTA\",\n" +
        "    \"scenes\": [\n" +
        "      {\n" +
        "        \"id\": 5,\n" +
        "        \"copy\": \"Are you enjoying your Jaybird Vista?\",\n" +
        "        \"title\": \"\",\n" +
        "        \"theme\": {\n" +
        "          \"titleColor\": \"#66ff99\",\n" +
        "          \"copyColor\": \"#003366\"\n" +
        "        },\n" +
        "        \"buttons\": [\n" +
        "          {\n" +
        "            \"url\": \"://billboard?sceneId=7\",\n" +
        "            \"eventLabel\": \"No\",\n" +
        "            \"title\": \"Not really\",\n" +
        "            \"eventCategory\": \"BBY Review Enjoying\",\n" +
        "            \"eventAction\": \"Tap\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"url\": \"://billboard?sceneId=6\",\n" +
        "            \"eventLabel\": \"Yes\",\n" +
        "            \"title\": \"I am!\",\n" +
        "            \"eventCategory\": \"BBY Review Enjoying\",\n" +
        "            \"eventAction\": \"Tap\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"backgroundImageURL\": \"https://resource.audio-brand.example/c_limit,f_auto,q_auto,w_1800,dpr_1.0/content/dam/brand-com/assets/brand-web/images/product-images/compare-vista-v3-bg.jpg?v=1\"\n" +
        "      },\n" +
        "      {\n" +
        "        \"id\": 6,\n" +
        "        \"copy\": \"Would you mind rating us on Best Buy?\",\n" +
        "        \"title\": \"\",\n" +
        "        \"theme\": {\n" +
        "          \"titleColor\": \"#FF0000\",\n" +
        "          \"copyColor\": \"#00FF00\"\n" +
        "        },\n" +
        "        \"buttons\": [\n" +
        "          {\n" +
        "            \"url\": \"://billboard?dismiss\",\n" +
        "            \"eventAction\": \"Cancel\",\n" +
        "            \"title\": \"No thanks\",\n" +
        "            \"eventCategory\": \"BBY Review Request\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"url\": \"https://www.bestbuy.com/site/reviews/submission_2/6320598\",\n" +
        "            \"eventLabel\": \"Yes\",\n" +
        "            \"title\": \"Ok, sure\",\n" +
        "            \"eventCategory\": \"BBY Review Rating\",\n" +
        "            \"eventAction\": \"Tap\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"backgroundImageURL\": \"https://resource.audio-brand.example/c_limit,f_auto,q_auto,w_510,dpr_2.0/content/dam/brand-com/assets/brand-web/images/earthproof/earthproof-vista-1.jpg?v=1\"\n" +
        "      },\n" +
        "      {\n" +
        "        \"id\": 7,\n" +
        "        \"copy\": \"Would you mind giving us some feedback?\",\n" +
        "        \"title\": \"\",\n" +
        "        \"theme\": {\n" +
        "          \"titleColor\": \"#cc00cc\",\n" +
        "          \"copyColor\": \"#0033cc\"\n" +
        "        },\n" +
        "        \"buttons\": [\n" +
        "          {\n" +
        "            \"url\": \"://billboard?dismiss\",\n" +
        "            \"eventAction\": \"Cancel\",\n" +
        "            \"title\": \"No thanks\",\n" +
        "            \"eventCategory\": \"BBY Review Request\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"url\": \"://billboard?feedback\",\n" +
        "            \"eventLabel\": \"Yes\",\n" +
        "            \"title\": \"Ok, sure\",\n" +
        "            \"eventCategory\": \"BBY Review Feedback\",\n" +
        "            \"eventAction\": \"Tap\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"backgroundImageURL\": \"https://resource.audio-brand.example/c_limit,f_auto,q_auto,w_515,dpr_2.0/content/dam/brand-com/assets/brand-web/images/vista/vista-feature-weather.jpg?v=1\"\n" +
        "      }\n" +
        "    ]\n" +
        "  }\n" +
        "]"


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after every JSON property above has been assigned. Moving it above them would parse strings
     * that are not yet set. The map returned by getBannerList is ignored because bannerMap is
     * filled in place.
     */
    init {
        getBannerList()
    }

    /**
     * Parses each fixture and stores it under its companion key, in the order
     * getAvailableBannerList uses, so map iteration and list positions agree. Assigning an
     * existing key replaces its list, so a second call would reparse everything without adding
     * duplicate entries.
     */
    private fun getBannerList(): Map<String, List<JaybirdBanner>> {
        bannerMap[basicScene] = getLocalBillboard(basicSceneJson)
        bannerMap[basicSceneWithBgImage] = getLocalBillboard(basicSceneWithBgImageJson)
        bannerMap[basicSceneWithBgVideo] = getLocalBillboard(basicSceneWithBgVideoJson)
        bannerMap[sceneWithImageContent] = getLocalBillboard(sceneWithImageContentJson)
        bannerMap[sceneWithTwoButtons] = getLocalBillboard(sceneWithTwoButtonsJson)
        bannerMap[sceneWithMultilineTitle] = getLocalBillboard(sceneWithMultilineTitleJson)
        bannerMap[scenesWithTheme] = getLocalBillboard(scenesWithThemeJson)
        bannerMap[sceneWithAllVariations] = getLocalBillboard(sceneWithAllVariationsJson)
        bannerMap[scenesWithNullTheme] = getLocalBillboard(scenesWithNullThemeJson)
        bannerMap[multipleScenes] = getLocalBillboard(multipleScenesThemeJson)
        return bannerMap
    }

    /**
     * The argument is the JSON text itself, parsed as an array of banners. The TypeToken subclass
     * keeps the ArrayList element type, which plain Class objects lose to erasure. Malformed text
     * makes Gson throw JsonSyntaxException, which escapes init and fails construction.
     */
    private fun getLocalBillboard(billboardLocalPath: String): List<JaybirdBanner> {
        val arrayListType = object : TypeToken<ArrayList<JaybirdBanner>>() {}.type
        val list: ArrayList<JaybirdBanner> = Gson().fromJson(billboardLocalPath, arrayListType)

        // Gson sets fields by reflection and does not enforce Kotlin non-null types. So a banner
        // with no scenes in its JSON, or a scene with no buttons, would throw NullPointerException
        // in these loops.
        for (banner in list) {
            banner.scenes.forEach {
                    it.buttons.forEach {
                        button -> button.url.run {
                            // Scheme-less billboard links get the app's own scheme prefixed
                            if (this != null && this.startsWith("://")) {
                                // For example, ://billboard?dismiss becomes the scheme string
                                // followed by ://billboard?dismiss. Full https links fail the
                                // startsWith check and are left as they are. The change is written
                                // into the parsed object, not into a copy.
                                button.url = "jaybird-mysound" + button.url
                                Logger.d("BannerRepository", "getLocalBillboard - button url is now: ${button.url}")
                            }
                        }
                    }
                }
        }
        // This is the same ArrayList whose button urls were just rewritten, so the map stores
        // banners with their final links.
        return list
    }



    /**
     * Builds a new list on each call, in the same order the map is filled. getBannerPosition
     * depends on this order.
     */
    fun getAvailableBannerList(): List<String> {
        return listOf(basicScene, basicSceneWithBgImage, basicSceneWithBgVideo,
            sceneWithImageContent, sceneWithTwoButtons, sceneWithMultilineTitle,
            scenesWithTheme, sceneWithAllVariations, scenesWithNullTheme, multipleScenes)
    }


    /**
     * Returns the index of a key in getAvailableBannerList, or -1 if the key is absent. For
     * example, Scenes With Theme is seventh, so it returns 6, and a misspelled name returns -1.
     * Matching is exact and case-sensitive, because indexOf compares with equals.
     */
    fun getBannerPosition(selectedBanner: String): Int {
        return getAvailableBannerList().indexOf(selectedBanner)
    }

    /**
     * Returns null for any key that is not one of the companion constants. No copy is made, so
     * repeated calls return the same parsed list, and a change a caller makes to its banners is
     * seen by later callers.
     */
    fun getListOfBanner(selectedBanner: String): List<JaybirdBanner>? {
        return bannerMap[selectedBanner]
    }



    /**
     * The companion passes the private constructor reference to SingletonHolder, so outside code
     * cannot construct the class directly. The constants serve both as map keys and as the strings
     * getAvailableBannerList returns, so renaming one changes both.
     */
    companion object : SingletonHolder<Banners, Any>(::Banners) {
        const val basicScene = "Basic Scene"
        const val basicSceneWithBgImage = "Basic Scene With BG Image"
        const val basicSceneWithBgVideo = "Basic Scene With BG Video"
        const val sceneWithImageContent = "Scene With Image Content"
        const val sceneWithTwoButtons = "Scene With Two Buttons"
        const val sceneWithMultilineTitle = "Scene With Multiline Title"
        const val scenesWithTheme = "Scenes With Theme"
        const val sceneWithAllVariations = "Scene With All Variations"
        const val scenesWithNullTheme = "Scenes With Null Theme"
        const val multipleScenes = "Multiple Scenes"
    }

}
