/*
 * Lists the stored headphones that carry a left or right bud serial, and lets the user copy those
 * serials. onCreate observes the repository's headphone list. Each emission filters the list,
 * wraps every entry with all copy flags cleared, and installs a new SerialNumberListAdapter whose
 * copy callback puts the text on the clipboard through Utils.copyText. The adapter is rebuilt on
 * every emission, so any copied labels reset whenever the data changes.
 */
package com.quarinia.audio.ui.support.serialnumbers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.ActivitySerialNumberListBinding
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.Utils
import androidx.recyclerview.widget.LinearLayoutManager

class SerialNumberListActivity : MySoundBaseActivity() {

    companion object {
        const val TAG = "SerialNumberListActivity"

        /**
         * Launches the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SerialNumberListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var serialNumberListAdapter: SerialNumberListAdapter

    /**
     * The lazy delegate calls setContentView on first access, so the layout is inflated by
     * whichever reads the binding first: the toolbar setup or the first observer callback.
     */
    private val activitySerialNumberListBinding: ActivitySerialNumberListBinding by lazy {
        DataBindingUtil.setContentView<ActivitySerialNumberListBinding>(
                this,
                R.layout.activity_serial_number_list
        )
    }

    /**
     * Every row starts with its left, right, case and copy-all flags false, so all buttons first
     * show the copy label.
     */
    private fun getHeadPhoneData(headphoneList: List<Headphones>): List<SerialNumberListAdapter.HeadPhoneData> {
        val headPhonesData = ArrayList<SerialNumberListAdapter.HeadPhoneData>()
        headphoneList.forEach { headphone ->
            headPhonesData.add(SerialNumberListAdapter.HeadPhoneData(headphone, false, false, false, false))
        }
        return headPhonesData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HeadPhonesRepository.getInstance(this).allHeadPhones.observe(this, {
            // Only list headphones that have at least one known bud serial
            val headphoneList = ArrayList<Headphones>()
            it.forEach { headphone ->
                if (headphone.leftSerial.isNotEmpty() || headphone.rightSerial.isNotEmpty()) {
                    headphoneList.add(headphone)
                }
            }
            val serialNumberRecyclerView = activitySerialNumberListBinding.serialNumberList
            serialNumberRecyclerView.layoutManager = LinearLayoutManager(this)
            // The callback receives text that is already formatted and copies it with the serial
            // numbers title as its label.
            serialNumberListAdapter = SerialNumberListAdapter(getHeadPhoneData(headphoneList), object : SerialNumberListAdapter.OnSerialCopyClickListener {
                override fun onSerialCopyClicked(serial: String) {
                    Utils.copyText(this@SerialNumberListActivity, this@SerialNumberListActivity.getString(R.string.serial_numbers_title), serial)
                }
            })
            serialNumberRecyclerView.adapter = serialNumberListAdapter
        })
        initToolBar(activitySerialNumberListBinding.toolbar.toolbar, resources.getString(R.string.serial_numbers_title))
    }
}
