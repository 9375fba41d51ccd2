/*
 * Reads a laid-out view tree and reports it either as an indented dump or as a list of reasons a
 * user could not see or touch a control. Both entry points go through walk, which visits only
 * VISIBLE views in pre-order. Both measure views by their on-screen rectangle from onScreen. fault
 * judges one view by checking its size, then its position, then whether a view drawn later covers
 * its centre, then whether a button or clickable image has nothing to show.
 */
package com.quarinia.audio.ui.support

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * What a screen shows on a phone: each view's size and place, and the controls that can't be seen
 * or touched.
 */
object Screens {

    /** The visible views of this window, one line each: class, id, place on the screen and text. */
    fun describe(root: View): List<String> {
        val lines = ArrayList<String>()
        walk(root, 0) { view, depth ->
            val r = onScreen(view)
            // Only TextView subclasses, buttons included, get a text part. It is flattened to one
            // line and cut to 40 characters so each view stays on a single dump line.
            val text = (view as? TextView)?.text?.toString()?.replace('\n', ' ')?.take(40)
            // The indent is two spaces per depth, so a titled TextView one level down reads like "
            // TextView title [0,63 1080x120] "Hi"". A view with no id shows "-" in place of its
            // name.
            lines.add("  ".repeat(depth) + view.javaClass.simpleName + " " + name(view) +
                " [" + r.left + "," + r.top + " " + view.width + "x" + view.height + "]" +
                (if (text.isNullOrEmpty()) "" else " \"$text\""))
        }
        return lines
    }

    /**
     * The controls and texts of this window that a user can't use: 0 px, off the screen, covered
     * by a later sibling, or a button with no word or picture.
     */
    fun faults(root: View): List<String> {
        val faults = ArrayList<String>()
        walk(root, 0) { view, _ ->
            if (view.id == View.NO_ID || view is ViewGroup && view !is Button || !shows(view)) return@walk
            fault(root, view)?.let { faults.add(it) }
        }
        return faults
    }

    /** Why a user can't see or touch this view of the window, or null if they can. */
    fun fault(root: View, view: View): String? {
        val screen = Rect(0, 0, root.width, root.height)
        val r = onScreen(view)
        // This is lazy so the tree search for a cover runs only after the size and position checks
        // have passed.
        val cover by lazy { coveredBy(root, view) }
        return when {
            view.width == 0 || view.height == 0 -> name(view) + " is " + view.width + "x" + view.height + " px"
            // A view is off the screen when it misses the root's rectangle or overhangs its bottom
            // or right edge by more than one pixel. Inside any scrollable ancestor this is not a
            // fault.
            !Rect.intersects(r, screen) || r.bottom > screen.bottom + 1 || r.right > screen.right + 1 ->
                if (scrolls(view)) null else name(view) + " is off the screen at " + r.toShortString()
            cover != null -> name(view) + " is covered by " + name(cover!!)
            // Check boxes, switches and other compound buttons are left out. A plain button needs
            // text, a compound drawable or a Material icon.
            view is Button && view !is CompoundButton && view.text.isNullOrEmpty() && view.compoundDrawablesRelative.all { it == null } &&
                (view as? MaterialButton)?.icon == null -> name(view) + " has no word"
            view is ImageView && view.isClickable && view.drawable == null && view.background == null -> name(view) + " has no picture"
            else -> null
        }
    }

    /** The view drawn over the middle of this one, if any: a later view that shows something there. */
    private fun coveredBy(root: View, view: View): View? {
        val r = onScreen(view)
        return topAt(root, r.centerX(), r.centerY(), view)
    }

    /**
     * Returns the topmost showing view under (x, y) that is drawn after target. It returns null
     * once target itself is reached.
     */
    private fun topAt(group: View, x: Int, y: Int, target: View): View? {
        if (group === target || group !is ViewGroup) return null
        // Children are drawn in order of elevation, then in the order they are listed.
        for (child in (0 until group.childCount).map { group.getChildAt(it) }.sortedBy { it.z }.reversed()) {
            // With children A and B at z 0 and C at z 2, the loop tries C, then B, then A, because
            // the stable sort keeps list order among equal z before the list is reversed.
            if (child.visibility != View.VISIBLE || !onScreen(child).contains(x, y)) continue
            // Reaching target, or a group holding it, ends the search at this level, since the
            // remaining children are drawn beneath it.
            if (child === target || isAncestor(child, target)) return topAt(child, x, y, target)
            val inner = topAt(child, x, y, target)
            if (inner != null) return inner
            if (shows(child)) return child
        }
        return null
    }

    private fun isAncestor(group: View, view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === group) return true
            parent = parent.parent
        }
        return false
    }

    private fun shows(view: View): Boolean = view.isClickable || view.background != null ||
        (view is TextView && !view.text.isNullOrEmpty()) || (view is ImageView && view.drawable != null)

    /**
     * An id with no resource entry makes the lookup throw, so it is printed as '#' and the number.
     */
    fun name(view: View): String =
        if (view.id == View.NO_ID) "-" else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "#" + view.id }

    private fun onScreen(view: View): Rect {
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun scrolls(view: View): Boolean {
        var parent: View? = view.parent as? View
        while (parent != null) {
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1) ||
                parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) return true
            parent = parent.parent as? View
        }
        return false
    }

    private fun walk(view: View, depth: Int, visit: (View, Int) -> Unit) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        visit(view, depth)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, visit)
    }
}
