/*
 * Hosts a two-tab pager where tab 0 holds the left-bud button settings page and tab 1 the
 * right-bud page, each a TWSButtonControlsBudSideFragment given its BudSide as an argument. Each
 * page gets this fragment as its action listener, so a press-action click on either side comes
 * back here and becomes a navigation to the detail destination. onCreateView must inflate the
 * binding before initViews runs, because initViews reads the binding and builds the adapter from
 * the view lifecycle.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentKilianTwoButtonControlsBinding
import com.quarinia.audio.ui.buttoncontrols.tws.TWSButtonControlsBudSideFragment
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide

class TWSButtonControlsFragment : Fragment(),
    TWSButtonControlsBudSideFragment.OnButtonControlsChangeListener {

    private lateinit var buttonControlsPagerAdapter: ButtonControlsPagerAdapter
    /**
     * Set by the adapter when the pager creates each page; they stay null until then, and are
     * replaced each time the adapter recreates that page.
     */
    private var leftTWSButtonControlsBudSideFragment: TWSButtonControlsBudSideFragment? = null
    private var rightTWSButtonControlsBudSideFragment: TWSButtonControlsBudSideFragment? = null
    private lateinit var fragmentKilianTwoButtonControlsBinding: FragmentKilianTwoButtonControlsBinding

    private fun initViews() {
        // The adapter's superclass takes viewLifecycleOwner, so it can only be built once the view
        // is being created, which is why initViews runs from onCreateView.
        fragmentKilianTwoButtonControlsBinding.pager.adapter = ButtonControlsPagerAdapter(
            requireActivity()
        )
            .also { buttonControlsPagerAdapter = it }
        // Position 0 is labelled as the left button and every other position as the right button;
        // attach keeps the tab strip and pager in step.
        fragmentKilianTwoButtonControlsBinding.tablayout.let { tabLayout ->
            TabLayoutMediator(
                tabLayout,
                fragmentKilianTwoButtonControlsBinding.pager
            ) { tab, position ->
                tab.text = (
                        if (position == 0) getString(R.string.left_button)
                        else getString(R.string.right_button)
                        )
            }.attach()
        }
    }

    /**
     * Safe calls make this a no-op for any page the pager has not created yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        leftTWSButtonControlsBudSideFragment?.refreshFragment()
        rightTWSButtonControlsBudSideFragment?.refreshFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before initViews because that method dereferences this lateinit binding.
        fragmentKilianTwoButtonControlsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_kilian_two_button_controls,
            container,
            false
        )
        initViews()
        return fragmentKilianTwoButtonControlsBinding.root
    }

    /**
     * Builds the detail screen title from the side label and press type, then navigates with the
     * whole event list so the detail screen can show the entry at position.
     */
    override fun onButtonActionClicked(
        pressEventList: ArrayList<AudioDevicePressEvent>,
        budSide: BudSide,
        position: Int,
        audioDevicePressEvent: AudioDevicePressEvent,
        presType: String
    ) {

        // Any side other than LEFT gets the right-button label.
        val budSideString: String = when (budSide) {
            BudSide.LEFT -> getString(R.string.left_button)
            else -> getString(R.string.right_button)
        }

        // For example, LEFT with presType "Double tap" gives "<left label> - Double tap".
        val toolbarTitle = "$budSideString - $presType"

        // The directions factory takes an Array, so the ArrayList is converted first.
        this.findNavController().navigate(
            TWSButtonControlsFragmentDirections.kilianButtonControlsToButtonControlsDetail(
                pressEventList.toTypedArray(),
                budSide,
                position,
                toolbarTitle
            )
        )
    }

    /**
     * Uses childFragmentManager, so both pages belong to this fragment rather than the activity.
     */
    private inner class ButtonControlsPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            return if (position == 0) {
                leftTWSButtonControlsBudSideFragment =
                    TWSButtonControlsBudSideFragment().apply {
                        setActionListener(
                            this@TWSButtonControlsFragment
                        )
                    }
                // The side travels in the page's arguments under "bud_side" as a Serializable.
                bundle.putSerializable("bud_side", BudSide.LEFT)
                leftTWSButtonControlsBudSideFragment!!.apply {
                    arguments = bundle
                }
            } else {
                rightTWSButtonControlsBudSideFragment =
                    TWSButtonControlsBudSideFragment().apply {
                        setActionListener(
                            this@TWSButtonControlsFragment
                        )
                    }
                bundle.putSerializable("bud_side", BudSide.RIGHT)
                rightTWSButtonControlsBudSideFragment!!.apply {
                    arguments = bundle
                }
            }
        }
    }

}
