/*
 * Shows an array of image names as RecyclerView rows: each row inflates item_photo_selector, loads
 * the named preset image with a placeholder drawable, and reports taps to the listener given to
 * the adapter. The adapter passes that listener to every view holder it creates, and the holder
 * reports the name it was last bound to.
 */
package com.quarinia.audio.ui.presets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.ui.common.loadPresetImageWithThumbnail

class JBPresetSelectorAdapter(imagesIds: Array<String>,
                              private val mOnItemSelectedListener: OnItemSelectedListener) : RecyclerView.Adapter<JBPresetSelectorAdapter.ViewHolder>() {

    /**
     * asList wraps the given array as a fixed-size list backed by it, so the item count follows
     * the array's length.
     */
    private val mImagesIds: List<String> = imagesIds.asList()

    override fun getItemCount(): Int {
        return mImagesIds.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mImagesIds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_selector, parent, false)
        return ViewHolder(view, mOnItemSelectedListener)
    }

    class ViewHolder(itemView: View, private val onItemSelectedListener: OnItemSelectedListener?) : RecyclerView.ViewHolder(itemView) {

        private var mImageView: AppCompatImageView

        init {
            mImageView = itemView.findViewById(R.id.photo_selector_image) as AppCompatImageView
        }

        fun bind(imageName: String?) {
            if (imageName != null) {
                mImageView?.loadPresetImageWithThumbnail(
                        imageName,
                        R.drawable.preset_image_small_item_bg)
            }

            // This is set on every bind and replaces the previous item's listener, so a recycled
            // row reports its current name; a null name still gets a listener and is reported as
            // null.
            mImageView?.setOnClickListener { onItemSelectedListener?.onItemSelected(imageName) }
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(imageName: String?)
    }
}
