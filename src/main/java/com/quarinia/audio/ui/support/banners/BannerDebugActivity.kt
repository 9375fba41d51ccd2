/*
 * Lets the user choose one of the available banners from a list, with a tick on the banner
 * currently stored in shared preferences, and save that choice. onCreate turns the stored banner
 * name into a list position and passes it to the adapter along with a listener. Tapping a row
 * records the banner name in the adapter and calls the listener. The listener enables the save
 * menu item. Saving writes the adapter's selected name back to preferences and closes the screen.
 */
package com.quarinia.audio.ui.support.banners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityBannersBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.SharedPreferenceAccessor

class BannerDebugActivity : MySoundBaseActivity() {

  /**
   * Stays false until the first tap, so the save item starts disabled; onPrepareOptionsMenu reads
   * it each time the menu is invalidated.
   */
  private var shouldEnableSave = false

  private lateinit var bannerAdapter: BannerAdapter

  /**
   * The first access, in onCreate after super.onCreate, inflates the layout and sets it as the
   * content view.
   */
  private val activityBannersBinding: ActivityBannersBinding by lazy {
    DataBindingUtil.setContentView(this, R.layout.activity_banners)
  }

  private var checkedPosition = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    activityBannersBinding.bannerListView.layoutManager = LinearLayoutManager(this)
    //
    // Add a divider between items.
    //
    val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider)!!)
    activityBannersBinding.bannerListView.addItemDecoration(dividerItemDecoration)

    val selectedBanner = SharedPreferenceAccessor.getBannerSelected(this)
    // A position is looked up only for a non-empty stored name; otherwise it stays -1 and no row
    // shows a tick.
    if (selectedBanner.isNullOrEmpty().not()) {
      checkedPosition = Banners.getInstance(this).getBannerPosition(selectedBanner)
    }

    // itemClickListener is declared further down, but property initializers run at construction,
    // so it is already set when onCreate runs.
    bannerAdapter = BannerAdapter(
      Banners.getInstance(this).getAvailableBannerList(),
      checkedPosition,
      itemClickListener
    )
    activityBannersBinding.bannerListView.adapter = bannerAdapter

    initToolBar(activityBannersBinding.plainToolbar.toolbar, resources.getString(R.string.banner_selection))
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {

    menuInflater.inflate(R.menu.menu_save, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    if (item.itemId == R.id.menu_item_save) {
      // selectedBanner is only assigned by a row tap, and the save item is only enabled after a
      // tap, so this writes a tapped banner name.
      SharedPreferenceAccessor.setBannerSelected(this, bannerAdapter.selectedBanner)
      finish()
    }
    return super.onOptionsItemSelected(item)
  }


  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

    menu?.findItem(R.id.menu_item_save)?.let {
      it.isEnabled = shouldEnableSave
    }
    return super.onPrepareOptionsMenu(menu)
  }

  class BannerAdapter(
    private val bannerList: List<String>,
    private var checkedPosition: Int,
    private val itemClickListener: OnItemSelectedListener
  ) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * Not filled from the initial checked position; stays empty until a row is tapped.
     */
    var selectedBanner = ""

    override fun getItemCount() = bannerList.size

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val bannerName: MaterialTextView? = itemView.findViewById(R.id.genre_title)
      val tickImage: AppCompatImageView? = itemView.findViewById(R.id.tick)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

      holder.bannerName?.text = bannerList[position]
      if (checkedPosition == -1) {
        holder.tickImage?.visibility = View.GONE
      } else {
        holder.tickImage?.visibility = if (checkedPosition == position) View.VISIBLE else View.GONE
      }
      // The tick on the tapped row is shown directly, while the previously checked row is only
      // queued for rebinding. By the time that rebind runs, checkedPosition already holds the new
      // row. For example, with row 2 checked, tapping row 5 rebinds row 2 against position 5,
      // which hides its tick.
      holder.itemView.setOnClickListener {
        holder.tickImage?.visibility = View.VISIBLE
        selectedBanner = bannerList[position]
        notifyItemChanged(checkedPosition)
        checkedPosition = position
        itemClickListener.onItemSelected(selectedBanner)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
      val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_genre_select_item, parent, false)
      return BannerViewHolder(v)
    }


    interface OnItemSelectedListener {
      fun onItemSelected(selectedBanner: String)
    }
  }

  /**
   * Runs on every tap, including a tap on the row that is already checked, and rebuilds the menu
   * so the save item becomes enabled.
   */
  private val itemClickListener = object : BannerAdapter.OnItemSelectedListener {
    override fun onItemSelected(selectedBanner: String) {
      shouldEnableSave = true
      invalidateOptionsMenu()
    }
  }

  companion object {
    private const val TAG = "BannerDebugActivity"

    fun start(context: Context) {
      val intent = Intent(context, BannerDebugActivity::class.java)
      context.startActivity(intent)
    }
  }
}
