/*
 * Extension helpers that adjust views, activities and pagers, most of them at the point a screen
 * is set up. The three image loaders share one path: a string that is a local resource becomes a
 * drawable id, anything else is wrapped in MySoundImageModel, and the url string is the cache
 * signature, so a changed url forces a fresh load. The only state kept is the link spans and the
 * search listener's pending timer.
 */
package com.quarinia.audio.ui.common

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.audio.util.extension.isLocalResource
import com.quarinia.audio.util.image.GlideLoadListener
import com.quarinia.audio.util.image.MySoundImageModel
import com.quarinia.util.Logger
import de.hdodenhof.circleimageview.CircleImageView

const val TAG = "ViewExtension"

//region View Extension
val RecyclerView.currentPosition: Int
    get() {
        // The cast throws ClassCastException for any other layout manager, and an empty list
        // yields RecyclerView.NO_POSITION (-1).
        val layoutManager = (this.layoutManager as LinearLayoutManager)
        return layoutManager.findFirstVisibleItemPosition()
    }

fun CircleImageView.loadCircularImage(
    url: String,
    defaultResId: Int
) {
    Glide.with(this.context)
        .load(if (url.isLocalResource()) url.getLocalResourceId(this.context, "drawable") else MySoundImageModel(url))
        .placeholder(defaultResId)
        .listener(GlideLoadListener())
        .error(defaultResId)
        .dontAnimate()
        .signature(StringSignature(url))
        .into(this)
}

fun AppCompatImageView.loadPresetImage(
    url: String,
    defaultResId: Int
) {
    Glide.with(this.context)
        .load(if (url.isLocalResource()) url.getLocalResourceId(this.context, "drawable") else MySoundImageModel(url))
        .centerCrop()
        .placeholder(defaultResId)
        .dontAnimate()
        .listener(GlideLoadListener())
        .error(defaultResId)
        .signature(StringSignature(url))
        .into(this)
}

fun AppCompatImageView.loadPresetImageWithThumbnail(
    url: String,
    defaultResId: Int
) {
    // Requests a copy at a quarter of the target size first, shown until the full image arrives.
    Glide.with(this.context)
        .load(if (url.isLocalResource()) url.getLocalResourceId(this.context, "drawable") else MySoundImageModel(url))
        .centerCrop()
        .placeholder(defaultResId)
        .thumbnail(0.25f)
        .dontAnimate()
        .listener(GlideLoadListener())
        .error(defaultResId)
        .signature(StringSignature(url))
        .into(this)
}

fun TextView.makeLinks(
    vararg links: Pair<String, View.OnClickListener>,
    isUnderLineText: Boolean = true
) {
    // Spans are built on a copy of the current text, so the text must be set before calling this.
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = isUnderLineText
            }

            override fun onClick(view: View) {
                // Resets the selection to the start after a tap so the link does not stay
                // selected.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Only the first case-sensitive occurrence of each phrase gets a span.
        val startIndexOfLink = this.text.toString().indexOf(link.first, ignoreCase = false)
        // When the phrase is absent, indexOf gives -1, setSpan rejects the range, and the
        // exception is logged while the remaining links are still applied.
        try {
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (ex: IndexOutOfBoundsException) {
            Logger.e(
                TAG,
                " TODO - This is to be fixed with right translation from the Localization Team, Its a temp patch to avoid crash"
            )
        }
    }
    // Without this movement method, ClickableSpan taps are never delivered to onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}
//endregion

//region Activity Extension
fun AppCompatActivity.makeStatusBarTransparent(){
    window.run {
        // The translucent flag must be cleared and bar backgrounds drawn by the window, or
        // statusBarColor has no effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
    }
}
//endregion

//region View Pager Extension
/**
 * Simulate a lower drag sensitivity for the view pager by doubling the touch slop
 * of its internal recycler view.
 */
@SuppressLint("PrivateApi")
fun ViewPager2.reduceDragSensitivity() {
    // Reads private fields by name, so getDeclaredField throws NoSuchFieldException if the
    // library's field names differ.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true

    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true

    val touchSlop = touchSlopField[recyclerView] as Int
    // For example, a slop of 8 px becomes 16 px; each further call doubles it again.
    touchSlopField[recyclerView] = touchSlop * 2
}
//endregion

/**
 * Method to perform a search operation have a timer of 800ms to avoid un necessary search events,
 * when user is typing the string to be searched. On timer completion, just send the filter value
 * upwards
 */
fun SearchView.setQueryListener(onNewText: (filterValue: String?) -> Unit) {
    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        var timer: CountDownTimer? = null
        override fun onQueryTextChange(newText: String?): Boolean {
            timer?.cancel()
            // The 900 ms interval exceeds the 800 ms run, so no ticks fire, and cancelling the
            // previous timer means only text left unchanged for 800 ms reaches onNewText.
            timer = object : CountDownTimer(800, 900) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() { onNewText(newText) }
            }.start()
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submission to the SearchView's default handling, and
            // onNewText is not called here.
            return false
        }
    })
}
