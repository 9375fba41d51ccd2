/*
 * Shows pairing instructions for one selected earbud model, plus a button that opens the
 * scan-and-connect screen. onCreateView inflates the data-bound layout and keeps the two nested
 * instruction bindings. It then calls populateViews, which reads the fragment arguments, sets the
 * title and button text, wires the button, and reveals one instruction block by device type. The
 * nested bindings must be assigned before populateViews runs, because it reads them. The action
 * bar title is cleared last, so the host must be an AppCompatActivity.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentBudSelectorDetailBinding
import com.quarinia.audio.databinding.InstructionTarahProPairingBinding
import com.quarinia.audio.databinding.InstructionVistaPairingBinding
import com.quarinia.audio.ui.views.budselector.BudItem
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceType

class BudSelectorDetailFragment : Fragment() {

    private lateinit var fragmentBudSelectorBinding: FragmentBudSelectorDetailBinding
    private lateinit var instructionVistaPairingBinding: InstructionVistaPairingBinding
    private lateinit var instructionTarahProPairingBinding: InstructionTarahProPairingBinding

    companion object {
        const val TAG = "BudSelectorDetailFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        fragmentBudSelectorBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bud_selector_detail,
                container,
                false
            )
        // The included instruction layouts appear as child bindings, and these references let
        // populateViews show one of them.
        instructionVistaPairingBinding = fragmentBudSelectorBinding.vistaInstruction
        instructionTarahProPairingBinding = fragmentBudSelectorBinding.tarahInstruction
        populateViews()
        AnalyticsUtil.sendScreenHit("How To Pair More Info")
        return fragmentBudSelectorBinding.root
    }

    private fun populateViews() {
        var budItem: BudItem? = null
        var isConnectErrorRetry = false
        var isFromOnboarding = false
        // With no arguments the locals keep their defaults: no item, no retry, not from
        // onboarding. When arguments exist, the non-null cast needs a BudItem under bud_item.
        arguments?.let {
            budItem = it.get("bud_item") as BudItem
            isConnectErrorRetry = it.getBoolean("is_launched_from_bud_connect_error")
            isFromOnboarding = it.getBoolean("from_onboarding")
        }

        fragmentBudSelectorBinding.run {
            // Both TRUE_2 sides share a title formatted with a fixed string resource. Every other
            // type uses its item's name resource, and with no item the format argument is null.
            if (budItem?.type == DeviceType.TRUE_2_R || budItem?.type == DeviceType.TRUE_2_L){
                pairingBudTitle.text = String.format(
                    getString(R.string.pairing_bud_title),
                    getString(R.string.onboarding_run_xt_new_line)
                )
            } else pairingBudTitle.text =
                String.format(
                    getString(R.string.pairing_bud_title),
                    budItem?.let { getString(it.name) }
                )

            // The button reads as retry only when the screen was opened after a connection error.
            if (isConnectErrorRetry) {
                retryConnectAction.text = getString(R.string.bud_connect_retry)
            } else {
                retryConnectAction.text = getString(R.string.pair)
            }

            // The listener captures the locals read above, so a click uses the argument values
            // from when the view was built.
            retryConnectAction.setOnClickListener {
                val activity = activity
                activity?.let {
                    ScanAndConnectActivity.Companion.start(it, budItem?.type, isFromOnboarding)

                    // The scan screen is started in both branches. Only a retry that came from
                    // onboarding also finishes the activities below this one with the same
                    // affinity; any other click closes just this activity.
                    if (isConnectErrorRetry && isFromOnboarding) {
                        HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Retry Button")
                        activity.finishAffinity()
                    } else {
                        HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Pairing Scan Button")
                        activity.finish()
                    }
                }
            }

            // Exactly one instruction block becomes visible. A null item falls into the else
            // branch and gets the generic image.
            when (budItem?.type) {
                DeviceType.KILIAN,
                DeviceType.KILIAN_2_BUDS,
                DeviceType.KILIAN_2_CRADLE,
                DeviceType.KILIAN_2_SE_BUDS,
                DeviceType.KILIAN_2_SE_CRADLE -> {
                    instructionVistaPairingBinding.root.visibility = View.VISIBLE
                    // For example, KILIAN gets both first-generation images, while
                    // KILIAN_2_SE_CRADLE gets the second-generation pair.
                    val isKilian1 = budItem?.type == DeviceType.KILIAN
                    instructionVistaPairingBinding.vistaOnboardingImageOne.setImageResource(
                        if (isKilian1) R.drawable.pairing_vista_onboarding_1 else R.drawable.vista2_put_buds_in_case_troubleshooting
                    )
                    instructionVistaPairingBinding.vistaOnboardingImageTwo.setImageResource(
                        if (isKilian1) R.drawable.pairing_vista_onboarding_2 else R.drawable.vista2_charge_case_pairing
                    )
                }

                DeviceType.BOLT -> {
                    instructionTarahProPairingBinding.root.visibility = View.VISIBLE
                    instructionTarahProPairingBinding.tarahOnboardingImage
                        .setImageResource(R.drawable.pairing_tarah_onboarding)
                }

                // The block is shown without setting an image, so the image view keeps what the
                // layout gives it.
                DeviceType.FELIX -> {
                    instructionTarahProPairingBinding.root.visibility = View.VISIBLE
                }

                DeviceType.TRUE_2_L,
                DeviceType.TRUE_2_R -> {
                    runxtInstruction.visibility = View.VISIBLE
                }

                else -> {
                    instructionTarahProPairingBinding.root.visibility = View.VISIBLE
                    instructionTarahProPairingBinding.tarahOnboardingImage
                        .setImageResource(R.drawable.pairing_tarah_freedom_freedom2_onboarding)
                }
            }
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.title = ""
    }
}
