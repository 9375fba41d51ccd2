/*
 * Shows a two-column grid of selectable bud models during onboarding and reports taps through
 * `OnBudItemClickListener`. `bindData` builds the adapter once, keeping the listener from that
 * first call, and later calls only replace the list. An item decoration spaces the cells so that
 * outer edges and the gap between columns get equal margins, and only the first row gets a top
 * margin. `SPAN_COUNT` drives both the layout manager and the decoration.
 */
package com.quarinia.audio.ui.views.budselector

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.BudSelectorItemBinding
import com.quarinia.audio.databinding.BudSelectorViewGroupBinding
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * Layout for bud selection. Uses a grid for showing bud items.
 */
class BudSelectorViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null until the first `bindData`, which is how that method tells the first bind
     * from later ones.
     */
    private var budSelectAdapter: BudSelectAdapter? = null
    /**
     * Resolved on the first decoration pass, when resources are available.
     */
    private val itemMargin by lazy { resources.getDimensionPixelSize(R.dimen.dimen_16) }
    private val topMargin by lazy { resources.getDimensionPixelSize(R.dimen.dimen_22) }

    private var budSelectorViewGroupBinding: BudSelectorViewGroupBinding

    init {
        budSelectorViewGroupBinding = BudSelectorViewGroupBinding.inflate(LayoutInflater.from(context), this, true)

        with(budSelectorViewGroupBinding.budSelectorList) {
            // The list does not take part in nested scrolling, so a scrolling parent handles the
            // scroll.
            isNestedScrollingEnabled = false
            setLayoutManager(GridLayoutManager(context, SPAN_COUNT))
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Cells are laid out in row-major order, so an even position is the left
                    // column and an odd position is the right one.
                    val column = position % SPAN_COUNT

                    // With margin m, the left column gets left m and right m/2, and the right
                    // column gets left m/2 and right m. This gives outer edges of m and an inner
                    // gap of m/2+m/2. For m=33, integer division gives 16 and 17, and the gap is
                    // still 33.
                    outRect.left = itemMargin - itemMargin * column / 2
                    outRect.right = (column + 1) * itemMargin / 2

                    // Positions 0 and 1 form the first row, so only they get the top margin.
                    if (position < SPAN_COUNT) {
                        outRect.top = topMargin
                    }
                    outRect.bottom = itemMargin
                }
            })
        }
    }

    /**
     * The list order is the grid order: items 0 and 1 fill the first row, and so on for the ten
     * entries.
     */
    private fun getBudList(deviceType: DeviceType): MutableList<BudItem> {
        val budItemList = mutableListOf<BudItem>()

        budItemList.add(BudItem(type = DeviceType.KILIAN_2_BUDS,
            name = R.string.onboarding_select_your_bud_vista_2,
            image = R.drawable.select_vista2))

        budItemList.add(BudItem(type = DeviceType.KILIAN_2_SE_BUDS,
            name = R.string.onboarding_select_your_bud_vista_2_se,
            image = R.drawable.select_vista2_se))

        budItemList.add(BudItem(type = DeviceType.KILIAN,
            name = R.string.onboarding_select_your_bud_vista,
            image = R.drawable.select_vista))

        budItemList.add(BudItem(type = DeviceType.TRUE_2_L,
            name = R.string.onboarding_select_your_bud_run,
            image = R.drawable.select_run_xt))

        budItemList.add(BudItem(type = DeviceType.FELIX,
            name = R.string.onboarding_select_your_bud_tarah_pro,
            image = R.drawable.select_tarah_pro))

        budItemList.add(BudItem(type = DeviceType.BOLT,
            name = R.string.onboarding_select_your_bud_tarah,
            image = R.drawable.select_tarah))

        budItemList.add(BudItem(type = DeviceType.X4,
            name = R.string.onboarding_select_your_bud_x4,
            image = R.drawable.select_x4))

        budItemList.add(BudItem(type = DeviceType.FREEDOM_2,
            name = R.string.onboarding_select_your_bud_freedom2,
            image = R.drawable.select_freedom_2))

        budItemList.add(BudItem(type = DeviceType.X3,
            name = R.string.onboarding_select_your_bud_x3,
            image = R.drawable.select_x3))

        budItemList.add(BudItem(type = DeviceType.FREEDOM,
            name = R.string.onboarding_select_your_bud_freedom1,
            image = R.drawable.select_freedom))

        return budItemList
    }

    fun bindData(listener: OnBudItemClickListener, deviceType: DeviceType) {
        budSelectAdapter.let {
            if (it == null) {
                budSelectAdapter = BudSelectAdapter(getBudList(deviceType), listener).also {
                    budSelectorViewGroupBinding.budSelectorList.setAdapter(it)
                    // This tells RecyclerView that adapter content changes do not alter its own
                    // size.
                    budSelectorViewGroupBinding.budSelectorList.setHasFixedSize(true)
                }
            } else {
                // Only the data is replaced on later calls. The listener passed now is ignored,
                // and the first one stays in use.
                budSelectAdapter?.setData(getBudList(deviceType))
            }
        }
    }

    class BudSelectAdapter(private var budItemList: MutableList<BudItem>, private val budItemClickListener: OnBudItemClickListener) :
        RecyclerView.Adapter<BudSelectAdapter.BudSelectorViewHolder>() {
        class BudSelectorViewHolder(private val viewDataBinding: ViewDataBinding) :
            RecyclerView.ViewHolder(viewDataBinding.root) {

            fun bindItem(budItem: BudItem) {
                // The cast holds because `onCreateViewHolder` always builds holders from
                // `BudSelectorItemBinding`.
                with(viewDataBinding as BudSelectorItemBinding) {
                    budImage.setImageResource(budItem.image)
                    // `name` holds a string resource id, which is resolved here through the view's
                    // context.
                    budName.text = budName.context.getString(budItem.name)
                }
            }
        }

        override fun getItemCount(): Int {
            return budItemList.size
        }

        fun setData(budItemList: MutableList<BudItem>) {
            this.budItemList = budItemList
            // The whole grid is rebound, since no finer change information is kept.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BudSelectorViewHolder, position: Int) {
            val budItem = budItemList[position]
            holder.bindItem(budItem)
            // The click listener is set again on each bind, so a recycled view reports the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                budItemClickListener.onBudSelected(budItem)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudSelectorViewHolder {
            return BudSelectorViewHolder(
                BudSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Interface listener for bud item click
     */
    interface OnBudItemClickListener {
        fun onBudSelected(budItem: BudItem)
    }

    companion object {
        /**
         * This value must match between the grid layout manager and the decoration's column and
         * first-row math.
         */
        private const val SPAN_COUNT = 2
    }
}
