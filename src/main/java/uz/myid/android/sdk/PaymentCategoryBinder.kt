/*
 * Sets up a RecyclerView as a three-column grid: a composite adapter joins the payment category
 * adapter, which reports clicks to the given handler, with a spacer adapter, and a spacing
 * decoration is added.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaymentCategoryBinder(
    view: RecyclerView,
    onClickPaymentCategory: OnPaymentCategoryClick
) {
    val adapter: CompositeAdapter = CompositeAdapter(
        PaymentCategoryAdapter(
            onClickPaymentCategory
        ),
        SpacerItemAdapter()
    )

    init {
        view.adapter = adapter
        view.layoutManager = GridLayoutManager(view.context, 3)
        view.addItemDecoration(GridSpacingItemDecoration())
    }
}
