/*
 * Fills a card from one DiscoverSection: its localized title, a start or redo button with matching
 * description, a favorites button, an optional profile image, and two click callbacks to a
 * DiscoverActionListener. Each call sets every view state, whichever branch is taken, so the same
 * view can be bound again to another section without keeping state from the previous one.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quarinia.audio.R
import com.quarinia.audio.databinding.PeqViewGroupBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.common.loadCircularImage
import com.quarinia.audio.ui.presets.DiscoverActionListener
import androidx.constraintlayout.widget.ConstraintLayout

class PEQViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val peqViewGroupBinding = PeqViewGroupBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(section: DiscoverSection, listener: DiscoverActionListener, imageUrl: String?) {
        with(peqViewGroupBinding) {

            with(section) {
                tvSectionTitle.text = getLocalizedContent().name

                // peqRedo picks the redo label and description; otherwise the start pair is used.
                if(peqRedo){
                    btPeqStartRedo.setText(R.string.redo)
                    tvPeqDesc.setText(R.string.peq_redo_desc)
                } else {
                    btPeqStartRedo.setText(R.string.start)
                    tvPeqDesc.setText(R.string.peq_desc)
                }

                //Reset to max lines always
                tvPeqDesc.maxLines = Integer.MAX_VALUE

                // Shown only when the first displayed preset exists and its favorite flag is
                // exactly false; a null or empty list, or a null flag, hides the button.
                btPeqAddToFavorites.visibility = if(displayPresets?.firstOrNull()?.favorite == false) View.VISIBLE else View.GONE

                //Load profile image if an image url is given
                profileImage.visibility = if(imageUrl == null) View.GONE else View.VISIBLE
                // Visibility is set before loading, so a null URL hides any image left over from
                // an earlier bind.
                imageUrl?.let { profileImage.loadCircularImage(it, R.drawable.ic_profile_no_image) }

                //Add listeners
                btPeqStartRedo.setOnClickListener{ listener.onPEQActionButtonClicked(section) }
                // Both listeners capture the section passed to this call and replace any listeners
                // set by earlier binds.
                btPeqAddToFavorites.setOnClickListener { listener.onPEQAddToFavoritesClicked(section) }

            }
        }
    }

}
