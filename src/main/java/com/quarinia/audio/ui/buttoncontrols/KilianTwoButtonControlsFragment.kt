/*
 * Hosts a two-page tabbed pager of ButtonControlsKilian2Fragment pages, one for the left bud and
 * one for the right, and forwards a page's button-action clicks to a detail screen. onCreateView
 * inflates the binding, and initViews then wires the pager adapter and the tab mediator. The
 * adapter creates each page, records it in a field, passes its BudSide under "bud_side" and
 * registers this fragment as its click listener. When a page reports a click,
 * onButtonActionClicked builds a title and navigates with the press events, side and position.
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
import com.quarinia.audio.ui.buttoncontrols.kilian2.ButtonControlsKilian2Fragment
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide

class KilianTwoButtonControlsFragment : Fragment(), ButtonControlsKilian2Fragment.OnButtonControlsChangeListener {

    private lateinit var buttonControlsPagerAdapter: ButtonControlsPagerAdapter
    private lateinit var fragmentKilianTwoButtonControlsBinding: FragmentKilianTwoButtonControlsBinding
    /**
     * These are set only by the adapter when it creates a page, so either may still be
     * uninitialized until the pager builds that page. Each new creation replaces the stored
     * reference.
     */
    private lateinit var leftButtonControlsFragment: ButtonControlsKilian2Fragment
    private lateinit var rightButtonControlsFragment: ButtonControlsKilian2Fragment


    private fun initViews() {
        val pager = fragmentKilianTwoButtonControlsBinding.pager
        buttonControlsPagerAdapter = ButtonControlsPagerAdapter(requireActivity())
        pager.adapter = buttonControlsPagerAdapter

        val tabLayout = fragmentKilianTwoButtonControlsBinding.tablayout
        // Position 0 gets the left-button title and every other position gets the right-button
        // title, which matches the adapter's page order.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, pager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.setText(if (position == 0) getString(R.string.left_button) else getString(R.string.right_button))
        })
        tabLayoutMediator.attach()
    }

    /**
     * Only pages that already exist are refreshed. The isInitialized checks avoid an
     * UninitializedPropertyAccessException before the adapter has created a page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (::leftButtonControlsFragment.isInitialized) {
            leftButtonControlsFragment.refreshFragment()
        }
        if (::rightButtonControlsFragment.isInitialized) {
            rightButtonControlsFragment.refreshFragment()
        }
    }

    override fun onButtonActionClicked(pressEventList: ArrayList<AudioDevicePressEvent>, budSide: BudSide, position: Int, presType: String) {
        val bud = when (budSide) {
            BudSide.LEFT -> getString(R.string.left_button)
            else -> getString(R.string.right_button)
        }

        // For example, a right-side click with presType "Double" gives the right-button label
        // followed by " - Double".
        val dynamicTitle = bud + " - " + presType

        findNavController().navigate(KilianTwoButtonControlsFragmentDirections.kilianButtonControlsToButtonControlsDetail(pressEventList.toTypedArray(), budSide, position, dynamicTitle))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned before initViews runs, because initViews reads pager and
        // tablayout from it.
        fragmentKilianTwoButtonControlsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_kilian_two_button_controls, container, false)
        initViews()
        return fragmentKilianTwoButtonControlsBinding.root
    }

    /**
     * The adapter is bound to this fragment rather than the activity, so the pages live in this
     * fragment's child fragment manager.
     */
    private inner class ButtonControlsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(this@KilianTwoButtonControlsFragment) {

        /**
         * There are exactly two pages: position 0 is the left bud and every other position is the
         * right bud.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {

            val args = Bundle()
            val buttonControlsFragment: ButtonControlsKilian2Fragment

            if (position == 0) {
                leftButtonControlsFragment = ButtonControlsKilian2Fragment()
                buttonControlsFragment = leftButtonControlsFragment
                leftButtonControlsFragment.setActionListener(this@KilianTwoButtonControlsFragment)
                args.putSerializable("bud_side", BudSide.LEFT)
                buttonControlsFragment.arguments = args
            } else {
                rightButtonControlsFragment = ButtonControlsKilian2Fragment()
                buttonControlsFragment = rightButtonControlsFragment
                rightButtonControlsFragment.setActionListener(this@KilianTwoButtonControlsFragment)
                args.putSerializable("bud_side", BudSide.RIGHT)
                buttonControlsFragment.arguments = args
            }
            return buttonControlsFragment
        }
    }
}
