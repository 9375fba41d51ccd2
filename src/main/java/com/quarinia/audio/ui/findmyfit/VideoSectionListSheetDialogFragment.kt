package com.quarinia.audio.ui.findmyfit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.FitSupportThumbsDownloader
import com.quarinia.audio.controller.fitsupport.model.FitSupportType
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs
import com.quarinia.audio.databinding.FitVideoSectionListLayoutBinding
import com.quarinia.util.TextUtils
import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.signature.StringSignature

/**
 *  Fragment which displays the list of Fit Support video sections.
 *
 *  Clicking on any section notifies the parent fragment of the selected section
 */
class VideoSectionListSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate from the parent fragment before any adapter is built.
     */
    private lateinit var videoSectionClickListener: VideoSectionAdapter.OnItemSelectedListener
    private var fitSupportTypeStatus: FitSupportVideoTypeStatus? = null
    private lateinit var thumbsManager: VideoPlayerThumbsManager
    private var thumbArrayList= ArrayList<String>()
    private var thumbs= ArrayList<VideoPlayerVideoThumbs?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // This dialog must be shown as a child of a fragment implementing
            // OnItemSelectedListener. A parent of another type surfaces as the rethrown
            // ClassCastException.
            videoSectionClickListener = parentFragment as VideoSectionAdapter.OnItemSelectedListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement Callback interface")
        }
        // Theme 0 keeps the default theme for this style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Bind XML layout to fragment
        val videoSectionListLayoutBinding = DataBindingUtil.inflate<FitVideoSectionListLayoutBinding>(inflater, R.layout.fit_video_section_list_layout, container, false)

        //  Get the video thumbs manager
        val os = arrayOf<Any>(requireContext())
        // The same manager instance is handed to the adapter, so every row shares its state.
        thumbsManager = VideoPlayerThumbsManager.getInstance(*os)

        //Get the fitSupportTypeStatus from the fragment arguments
        fitSupportTypeStatus = arguments?.get("fit_support_type_status") as FitSupportVideoTypeStatus

        //  Create the recycler view display of video sections
        val videoSectionList: RecyclerView = videoSectionListLayoutBinding.videoSectionList
        videoSectionList.layoutManager = LinearLayoutManager(context)

        if (fitSupportTypeStatus != null && fitSupportTypeStatus!!.getFitSupportType() != null) {

            val fitSupportType: FitSupportType? = fitSupportTypeStatus!!.getFitSupportType()
            //  Gather the thumb set url and video thumbs of each section
            for (section in fitSupportType!!.sections) {
                val thumbsUrl: String = section.videoThumbsUrl
                val downloaderArgs = arrayOf<Any>(requireContext())
                val fitSupportThumbsDownloader = FitSupportThumbsDownloader.getInstance(*downloaderArgs)
                val videoThumbs: VideoPlayerVideoThumbs? = fitSupportThumbsDownloader.getVideoThumbs(thumbsUrl)
                // Each URL and its thumbs entry are appended in section order, so index i of both
                // lists matches adapter position i. A section without thumbs still adds an empty
                // URL and a null entry to keep that alignment.
                thumbArrayList.add(thumbsManager.getThumbSetUrl(videoThumbs))
                thumbs.add(videoThumbs)
            }
            //  Determine which section is the current section
            val currentSection = fitSupportTypeStatus!!.getCurrentSection()
            // A null here reaches the non-null assertion in the adapter call, so a status with
            // sections must also have a current section.
            val currentPosition = if (currentSection == null)
                null
            else
                fitSupportTypeStatus!!.getSectionPosition(currentSection)
            //  Assign the adapter to the video section RecyclerView. Create with current section
            //  position, all sections and click listener
            videoSectionList.adapter = VideoSectionAdapter(
                fitSupportType.sections, currentPosition!!, videoSectionClickListener, thumbArrayList, thumbs, thumbsManager)
        }

        // Initialize the close button to dismiss the view
        videoSectionListLayoutBinding.closeIcon
            .setOnClickListener { dismiss() }

        return videoSectionListLayoutBinding.root
    }

    /**
     *  Adapter to support a list of video sections.  Each section is displayed in a list with
     *  a title, duration and small thumbnail.  The currently selected section is noted with
     *  text on the section thumb
     */
    class VideoSectionAdapter internal constructor(private val supportSections: List<FitSupportTypeSection>,
                                                   private var currentPosition: Int,
                                                   private val itemClickListener: OnItemSelectedListener,
                                                   private val thumbArrayList: ArrayList<String>,
                                                   private val thumbs: ArrayList<VideoPlayerVideoThumbs?>,
                                                   private val thumbsManager: VideoPlayerThumbsManager) :
        RecyclerView.Adapter<VideoSectionAdapter.VideoSectionViewHolder>() {

        /**
         * Rows come from the sections; thumbArrayList and thumbs are indexed by the same position
         * and need at least this many entries.
         */
        override fun getItemCount(): Int {
            return supportSections.size
        }

        override fun onBindViewHolder(holder: VideoSectionViewHolder, position: Int) {
            val context = holder.itemView.context
            val section: FitSupportTypeSection = supportSections[position]
            //  Assign video section title and duration
            holder.sectionTitle.text = context.resources.getString(section.titleResourceId)
            holder.sectionDuration.text = TextUtils.millisToVideoTimeText(section.videoDuration)
            // Empty when the section had no thumbs.
            val thumbnailUrl = thumbArrayList[position]

            val imageLoaderBuilder: BitmapRequestBuilder<String, Bitmap> = Glide.with(context).load(thumbnailUrl).asBitmap()
            imageLoaderBuilder.signature(StringSignature(thumbnailUrl))

            imageLoaderBuilder.into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(thumbnailBitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {

                    if (thumbnailBitmap != null ) {
                        // Uses the position captured when this row was bound. A null entry leaves
                        // the image view untouched.
                        val thumb = thumbs[position]
                        if (thumb != null)
                            // The manager crops the first sprite and sets it as the thumbnail.
                            thumbsManager.onThumbBitmapLoaded(thumb,
                                holder.videoThumbnail, thumbnailBitmap)
                    }

                }
            })

            //  Only show the current section text on the thumbnail if the thumbnail is the current active section
            holder.currentSection.visibility = if (currentPosition == position) View.VISIBLE else View.GONE
            //  Hide the play icon if the thumbnail is the current active section
            holder.playIcon.visibility = if (currentPosition == position) View.GONE else View.VISIBLE

            // The click updates currentPosition before notifying the listener.
            // notifyDataSetChanged then rebinds every row, so the current-section label and play
            // icon move to the new row.
            holder.itemView.setOnClickListener {
                //  Make current position equal to this position
                currentPosition = position
                //  Update clients of the new section selected
                itemClickListener.onItemSelected(section)
                // Refresh the recycler view items
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSectionViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fit_video_section, parent, false)
            return VideoSectionViewHolder(itemView)
        }

        inner class VideoSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val sectionTitle: MaterialTextView = itemView.findViewById(R.id.thumbnail_title)!!
            val sectionDuration: MaterialTextView = itemView.findViewById(R.id.thumbnail_duration)!!
            val playIcon: AppCompatImageView = itemView.findViewById(R.id.play_icon)!!
            val currentSection: AppCompatTextView = itemView.findViewById(R.id.current_section)!!
            val videoThumbnail: AppCompatImageView = itemView.findViewById(R.id.video_thumbnail)!!
        }

        /**
         * Implemented by the parent fragment, as enforced in onCreate.
         */
        interface OnItemSelectedListener {
            fun onItemSelected(fitSupportTypeSection: FitSupportTypeSection)
        }
    }

    companion object {
        const val TAG = "VideoSectionListSheetDialogFragment"
    }
}
