/*
 * Shows one how-to guide page as a scrolling list whose dropdown menu items can jump to other
 * pages of the same device. onCreateView reads the device and page from the arguments into
 * lateinit fields. onViewCreated then uses those fields to build the adapter, add spacing and send
 * a screen hit, and onResume uses them to set the host activity's title. Picking a menu item finds
 * the target page by id and navigates to a new page fragment.
 */
package com.quarinia.audio.ui.howtoguides

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentHowToGuidesPageBinding
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage
import com.quarinia.audio.util.analytics.HowToGuidesAnalyticsUtils

class HowToGuidesPageFragment : Fragment() {
    private lateinit var fragmentHowToGuidesPageBinding: FragmentHowToGuidesPageBinding
    private lateinit var howToGuideDevice: HowToGuidesDevice
    private lateinit var howToGuideCurrentPage: HowToGuidesPage

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentHowToGuidesPageBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_how_to_guides_page,
            container, false
        )
        // Both keys, the same ones HowToGuidesPageFragmentArgs writes, must be present: if the
        // arguments are absent or a key is missing, null is cast to a non-null type and the
        // fragment throws here on creation.
        howToGuideDevice = arguments?.get("how_to_guide_device") as HowToGuidesDevice
        howToGuideCurrentPage = arguments?.get("how_to_guide_page") as HowToGuidesPage

        return fragmentHowToGuidesPageBinding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? HowToGuidesActivity)?.let {
            val activityTitle = resources.getString(howToGuideCurrentPage.titleResourceId)
            it.updateTitle(activityTitle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentHowToGuidesPageBinding.pageList.apply {
            // menuItemClickListener is declared further down, but as a property it is initialised
            // when the fragment is constructed, so it is already set here.
            adapter = HowToGuidesPageAdapter(
                context = requireContext(),
                pageItems = howToGuideCurrentPage.pageItems,
                menuItemClickListener = menuItemClickListener
            )

            // Adds top spacing to every item except the first one
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Position 0 gets no offset, and neither does a view being removed, whose
                    // position is RecyclerView.NO_POSITION (-1); positions 1, 2 and on each get
                    // dimen_24 in pixels above them.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.dimen_24)
                    }
                }
            })
        }
        // Sent once per view creation rather than per resume.
        HowToGuidesAnalyticsUtils.sendGuidePageScreenHit(howToGuideDevice, howToGuideCurrentPage)
    }

    private val menuItemClickListener =
        object : HowToGuidesPageAdapter.OnDropDownMenuItemClickListener {
            override fun onDropDownMenuItemClicked(targetPageId: Int) {
                val bundle = bundleOf("how_to_guide_device" to howToGuideDevice)

                // On duplicate ids the first match wins; an id with no match does nothing, with no
                // analytics event and no navigation.
                val targetPage = howToGuideDevice.pages.firstOrNull {
                    it.id == targetPageId
                }

                if (targetPage != null) {
                    HowToGuidesAnalyticsUtils.sendEventGuideMenuItemTapped(this@HowToGuidesPageFragment.requireContext(), targetPage)
                    bundle.putSerializable("how_to_guide_page", targetPage)
                    bundle.putString("dynamicTitle", resources.getString(targetPage.titleResourceId))
                    findNavController().navigate(R.id.action_to_how_to_guides_page, bundle)
                }
            }
        }

    companion object {
        private const val TAG = "HowToGuidesPageFragment"
    }
}
