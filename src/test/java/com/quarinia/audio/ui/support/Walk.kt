/*
 * Drives a user's path through the app in a Robolectric test. tap finds a visible view by its id
 * name in the current window and refuses it if Screens.fault reports a problem. It then sends a
 * down and an up touch at the view's centre and follows any activity that was started. follow
 * replaces the activity field whenever a new screen starts, and window prefers a showing dialog
 * over that activity.
 */
package com.quarinia.audio.ui.support

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A user's way through the app by touch: each step touches a view where it shows on the screen,
 * and follows the screen or dialog that the touch opens.
 */
class Walk(var activity: Activity) {

    /** The newest dialog, while it shows. */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The window the user sees now: the newest showing dialog, else the screen. */
    fun window(): View = dialog()?.window?.decorView ?: activity.window.decorView

    /** Touches the view with this id name and follows what it opens. */
    fun tap(target: String): Walk {
        settle()
        val root = window()
        // An unknown name, or a view under a non-VISIBLE ancestor, fails with a dump of the whole
        // window, one line per view.
        return tap(find(root, target) ?: throw AssertionError("$target is not on ${where()}:\n" +
            Screens.describe(root).joinToString("\n")))
    }

    /** Touches this view where it shows, if nothing hides it, and follows what it opens. */
    fun tap(view: View): Walk {
        val root = window()
        val problem = Screens.fault(root, view)
        // The check runs before the touch, so a hidden or covered control fails with its reason
        // instead of silently missing.
        assertTrue("${Screens.name(view)} can't be touched on ${where()}: $problem", problem == null)
        touch(root, view)
        return follow()
    }

    /** The faults of what shows now. */
    fun look(): List<String> {
        settle()
        return Screens.faults(window())
    }

    private fun where(): String = activity.javaClass.simpleName + (dialog()?.let { " / " + it.javaClass.simpleName } ?: "")

    private fun touch(root: View, view: View) {
        val at = IntArray(2)
        // Window coordinates are used because the events go to the window's decor view. A down and
        // an up at the same point 50 ms apart make a click.
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Opens the screen that the app started, if any, as Android would. */
    fun follow(): Walk {
        settle()
        // nextStartedActivity removes the intent it returns, so each call handles at most one
        // start. With none, the walk stays on its activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return this
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return this
    }

    private fun settle() {
        // Ten rounds advance the main looper by 500 ms in all. Short real sleeps between rounds
        // let work on other threads post its results.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun find(root: View, target: String): View? {
        // getIdentifier gives 0 for a name with no id resource.
        val id = root.resources.getIdentifier(target, "id", root.context.packageName)
        return if (id == 0) null else visible(root, id)
    }

    private fun visible(view: View, id: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) visible(view.getChildAt(i), id)?.let { return it }
        return null
    }
}
