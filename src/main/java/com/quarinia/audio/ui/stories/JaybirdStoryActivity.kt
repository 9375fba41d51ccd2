/*
 * Shows one story passed in through the launch intent. start() packs the story into the extras,
 * and onCreate reads it back and hands it to a view model built by the shared factory. onCreate
 * then binds the layout and attaches observers. These load the background image, and once a video
 * URL arrives they reveal the video player and initialise it with that URL and the current
 * background.
 */
package com.quarinia.audio.ui.stories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityJaybirdStoryBinding
import com.quarinia.audio.network.models.JaybirdStory
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.makeStatusBarTransparent
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.image.ImageLoadHandler

class JaybirdStoryActivity : MySoundBaseActivity() {

    /**
     * Lazy, so setContentView runs only once, on first access in setupView, after the view model
     * exists.
     */
    private val activityJaybirdStoriesBinding: ActivityJaybirdStoryBinding by lazy {
        DataBindingUtil.setContentView<ActivityJaybirdStoryBinding>(this, R.layout.activity_jaybird_story)
    }

    private lateinit var jaybirdStoryViewModel: JaybirdStoryViewModel
    private lateinit var jaybirdStory: JaybirdStory

    private fun setupObservers() {
        // A null or empty URL is ignored, which leaves the view as it is.
        jaybirdStoryViewModel.backgroundImage.observe(this, Observer { imageUrl ->
            if (!imageUrl.isNullOrEmpty()) {
                ImageLoadHandler.displayImageForName(
                    activityJaybirdStoriesBinding.ivBackground,
                    imageUrl,
                    R.drawable.default_preset_image_bg,
                    ImageLoadHandler.FitMode.CROP
                )
            }
        })
        jaybirdStoryViewModel.videoUrl.observe(this, Observer { imageUrl ->
            if (!imageUrl.isNullOrEmpty()) {
                activityJaybirdStoriesBinding.videoPlayer.apply {
                    visibility = View.VISIBLE
                    // Passes the background value held when the video URL arrives. It is null if
                    // nothing has been set yet.
                    init(imageUrl, jaybirdStoryViewModel.backgroundImage.value)
                }
            }
        })
    }

    private fun setupView() {
        activityJaybirdStoriesBinding.apply {
            this@JaybirdStoryActivity.makeStatusBarTransparent()
            viewModel = jaybirdStoryViewModel
            ivClose.setOnClickListener { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the story under the key that start() writes.
        jaybirdStory = intent.extras?.get(JAYBIRD_STORY_EXTRA) as JaybirdStory
        jaybirdStoryViewModel = ViewModelProvider(
            this,
            BaseViewModel.JaybirdViewModelFactory(application)
        ).get(JaybirdStoryViewModel::class.java)
        // The story is handed over before the binding and observers are set up.
        jaybirdStoryViewModel.updateJaybirdStory(jaybirdStory)
        setupView()
        setupObservers()
    }

    companion object {
        private const val TAG: String = "JaybirdStoryActivity"
        private const val JAYBIRD_STORY_EXTRA = "jaybird_story_extra"

        /**
         * Building the intent here keeps the extra key private to this class.
         */
        fun start(context: Context, jaybirdStory: JaybirdStory) {
            Intent(context, JaybirdStoryActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        JAYBIRD_STORY_EXTRA to jaybirdStory
                    )
                )
            }.also { intent ->
                context.startActivity(intent)
            }
        }
    }
}
