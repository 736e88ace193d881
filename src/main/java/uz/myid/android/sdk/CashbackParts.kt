package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment

// Written where no file holds them: the cashback screen's category item binding, the list helper
// that its grid is made with, and the names its category binder calls.

/** Binding of item_payment_category: one category of the cashback grid. */
class CategoryItemBinding private constructor(
    val itemView: View,
    val icon: ImageView,
    val title: TextView,
    val percentage: TextView,
    val installmentsTextView: TextView,
) : ViewBinding {
    override fun getRoot(): View = itemView

    companion object {
        @JvmStatic
        fun bind(view: View) = CategoryItemBinding(
            view,
            view.findViewById(R.id.icon)!!,
            view.findViewById(R.id.title)!!,
            view.findViewById(R.id.percentage)!!,
            view.findViewById(R.id.installmentsTextView)!!,
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryItemBinding =
            bind(inflater.inflate(R.layout.item_payment_category, parent, attachToParent))
    }
}

/** A list whose rows are [B] bindings, each bound to its item by [bind]. */
class UiViewAdapter<B : ViewBinding, T>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val inflater: LayoutInflater,
    private val bind: (B, Int, T) -> Unit,
) : RecyclerView.Adapter<UiViewAdapter.Holder<B>>() {
    private var items: List<T> = emptyList()

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list] in place of the rows shown. */
    fun setItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(bindingInflater(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = bind(holder.binding, position, items[position])
}

/** Sets [recyclerView] up with [layoutManager] and a list of [B] rows; the list is returned for its items. */
fun <B : ViewBinding, T> onCreateUiView(
    recyclerView: RecyclerView,
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> B,
    layoutManager: RecyclerView.LayoutManager,
    inflater: LayoutInflater,
    onBindListener: (B, Int, T) -> Unit,
): UiViewAdapter<B, T> = UiViewAdapter(bindingInflater, inflater, onBindListener).also {
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = it
}

/** Shows the picture at [url]. */
fun ImageView.loadUrl(url: String) = loadImage(url)

/** A category's row: the category's payments open (DispatchingClickListener kind 15). */
fun CashbackFragment.navigateTo(view: View, category: ParentPaymentCategory) =
    DispatchingClickListener(15, this, category).onClick(view)

/** Even gaps between the cells of a grid of [spanCount] columns, [spacing] pixels wide, at its edges too when [includeEdge]. */
class CashbackGridSpacing : RecyclerView.ItemDecoration() {
    var spanCount = 1
    var spacing = 0
    var includeEdge = false

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}

/** Where the payment screens were opened from (the analytics' entry point of a payment). */
enum class PaymentEntryPoint { CASHBACK }

/** The entry point of the payment being made, as the payment screens' analytics take it. */
object PaymentTracking {
    var source: PaymentEntryPoint? = null
        private set

    fun setSource(entryPoint: PaymentEntryPoint) {
        source = entryPoint
    }
}
