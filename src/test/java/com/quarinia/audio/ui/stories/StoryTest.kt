/*
 * The server is given one story before the dashboard opens. The stories entry of the dashboard's
 * settings menu must then mark it as new. The entry's tap is turned into the started intent, which
 * builds the story activity, and the test checks that its title and copy show the story's
 * elements. It then waits for the menu entry's new flag to clear.
 */
package com.quarinia.audio.ui.stories

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quarinia.audio.R
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A story the backend serves: the dashboard's menu offers it as new, it opens, and is then seen. */
@RunWith(RobolectricTestRunner::class)
class StoryTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun aServedStoryIsOfferedNewOpensAndIsThenSeen() {
        // The story, with its id, publish time, type and a title and a copy element, is added
        // before the dashboard opens, so the dashboard's first load can find it.
        TestBackend.server.addStory(JsonParser.parseString("""{"newsId": 41, "publishedAt": 1700000000,
            "type": "story", "elements": [{"type": "title", "value": "Trail season"},
            {"type": "copy", "value": "Five routes to run this spring."}]}""").asJsonObject)
        val dashboard = ConnectedDashboard.open("C0:28:8D:A0:70:01", "Bolt", AirohaHeadset())
        val menu = dashboard.findViewById<SettingsViewGroup>(R.id.dashboard_settings).findViewById<RecyclerView>(R.id.rv_content)
        // Menu items carry the enum's ordinal as their type. The lambda yields null until the menu
        // holds that entry.
        val entry = { (menu.adapter as SettingsViewGroup.SettingsItemAdapter).settingMenus.items
            .firstOrNull { it.itemType == SettingsViewGroup.SettingsMenu.JAYBIRD_STORIES.ordinal } }
        waitFor("the new story in the menu") { entry()?.newStory == true }

        // Taps the entry and returns the intent it started, which is then built as the activity.
        val started = ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.JAYBIRD_STORIES)
        val story = Robolectric.buildActivity(JaybirdStoryActivity::class.java, started).setup().get()
        assertEquals("Trail season", story.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Five routes to run this spring.", story.findViewById<TextView>(R.id.tv_copy).text.toString())
        // Viewing the story must clear the flag; polled, because the menu updates on its own time.
        waitFor("the story marked seen") { entry()?.newStory == false }
    }
}
