/*
 * Maps a JaybirdStory onto data-binding fields and LiveData that a story screen observes, and
 * opens the story's action link. Each call to updateJaybirdStory stores the story, hides the
 * title, copy and button, then fills them from the story's data. Video stories publish only a
 * video URL and a background image. Other stories route each element to its title, copy or button
 * setup. The action URL stored by the button setup is read later, when the button is clicked.
 */
package com.quarinia.audio.ui.stories

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarinia.audio.network.models.JaybirdStory
import com.quarinia.audio.network.models.JaybirdStoryElement
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel

class JaybirdStoryViewModel(application: Application) : BaseViewModel(application) {


    companion object {
        private const val TAG = "JaybirdStoryViewModel"
    }

    /**
     * Assigned only in updateJaybirdStory, which sets it before setupViewElements reads it.
     */
    private lateinit var jaybirdStory: JaybirdStory
    private var actionButtonUrl: String? = null

    val title = ObservableField<String>()
    val isTitleVisible = ObservableBoolean()

    val copy = ObservableField<String>()
    val isCopyVisible = ObservableBoolean()

    val button = ObservableField<String>()
    val isButtonVisible = ObservableBoolean()

    private val _backgroundImage = MutableLiveData<String>()
    val backgroundImage: LiveData<String> = _backgroundImage

    private val _videoUrl = MutableLiveData<String>()
    val videoUrl: LiveData<String> = _videoUrl

    /**
     * Only visibility is reset here; the previous text stays in the fields, hidden, until a new
     * element sets it again.
     */
    private fun invalidateViewElements() {
        isTitleVisible.set(false)
        isCopyVisible.set(false)
        isButtonVisible.set(false)
    }

    /**
     * A null or empty value hides the button, but the element's action URL is stored in either
     * case.
     */
    private fun setupButton(button: JaybirdStoryElement) {
        when {
            button.value != null -> when {
                button.value!!.isNotEmpty() -> {
                    this.button.set(button.value)
                    isButtonVisible.set(true)
                }
                else -> isButtonVisible.set(false)
            }
            else -> isButtonVisible.set(false)
        }

        actionButtonUrl = button.actionURL
    }

    private fun setupCopy(copy: JaybirdStoryElement) {
        when {
            copy.value != null -> when {
                copy.value!!.isNotEmpty() -> {
                    this.copy.set(copy.value)
                    isCopyVisible.set(true)
                }
                else -> {
                    isCopyVisible.set(false)
                }
            }
            else -> {
                isCopyVisible.set(false)
            }
        }
    }

    /**
     * For example, value "Hello" sets the text and shows the title, while "" or null hides it and
     * leaves the old text in place.
     */
    private fun setupTitle(title: JaybirdStoryElement) {
        when {
            title.value != null -> when {
                title.value!!.isNotEmpty() -> {
                    this.title.set(title.value)
                    isTitleVisible.set(true)
                }
                else -> {
                    isTitleVisible.set(false)
                }
            }
            else -> {
                isTitleVisible.set(false)
            }
        }
    }

    private fun setupViewElements() {
        _backgroundImage.value = jaybirdStory.backgroundImageURL

        // Video stories skip the elements, so the title, copy and button stay hidden after
        // invalidateViewElements. A non-null image replaces the background URL set just above.
        if (jaybirdStory.getType() == JaybirdStory.Type.VIDEO_STORY) {
            jaybirdStory.preview?.let { _videoUrl.value = it }
            jaybirdStory.image?.let { _backgroundImage.value = it }
        } else {
            // Elements are applied in list order, so when two elements share a type, the later one
            // wins.
            jaybirdStory.elements.forEach { jaybirdStoryElement: JaybirdStoryElement ->
                when (jaybirdStoryElement.getType()) {
                    JaybirdStoryElement.Type.TITLE -> {
                        setupTitle(jaybirdStoryElement)
                    }
                    JaybirdStoryElement.Type.COPY -> {
                        setupCopy(jaybirdStoryElement)
                    }
                    JaybirdStoryElement.Type.BUTTON -> {
                        setupButton(jaybirdStoryElement)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless a non-empty URL was stored. NEW_TASK lets the view's context start the
     * activity even when that context is not an Activity.
     */
    fun onActionButtonClicked(view: View) {
        if (actionButtonUrl?.isNotEmpty() == true) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionButtonUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
        }
    }

    fun updateJaybirdStory(jaybirdStory: JaybirdStory) {
        this.jaybirdStory = jaybirdStory
        // Hiding first means an element missing from the new story stays hidden instead of showing
        // the previous story's value.
        invalidateViewElements()
        setupViewElements()
    }
}
