/*
 * Wires a RecyclerView for the payment categories screen. One composite adapter holds delegates
 * for every item kind, and each delegate forwards clicks to the listener it was given. The init
 * block attaches the adapter, a 6-span grid, a shared view pool, the decoration and a scroll
 * listener. SpanSizeLookup asks the adapter which delegate owns a position to decide how many of
 * the 6 columns that item spans.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem

internal class PaymentCategoriesBinder(
    view: RecyclerView,
    onClickPaymentCategory: PaymentCategoryClickListener,
    onClickMyHomeHeaderButton: MyHomeHeaderButtonClickListener,
    onClickMyHomeSingleItem: MyHomeSingleItemClickListener,
    onClickMyHomeCreateEmpty: MyHomeCreateEmptyClickListener,
    onClickQuickAction: QuickActionClickListener,
    onClickRetryPaymentCategoriesRequest: RetryPaymentCategoriesListener,
    onClickCategoryFilter: CategoryFilterClickListener,
    onClickButtonHeader: ButtonHeaderClickListener,
    onClickOnSpotPaymentsListItem: OnSpotPaymentsListItemClickListener,
    onClickOnSpotPaymentsSeeAllItem: OnSpotPaymentsSeeAllClickListener,
    onLocationPermissionToggleClick: LocationPermissionToggleListener,
    onGpsProviderToggleClick: GpsProviderToggleListener,
    onScroll: ScrollListener,
    onBannerClick: BannerItemClickListener
) {
    /**
     * Passed to three delegates and set on the outer list in init, so they all draw from one pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    val adapter = CompositeAdapter(
        initialDelegates = arrayOf(
            PaymentCategoryDelegate(onClickPaymentCategory),
            PaymentCategoriesStateDelegate(onClickRetryPaymentCategoriesRequest),
            HorizontalCarouselDelegate(
                recycledViewPool,
                onClickMyHomeSingleItem,
                onClickMyHomeCreateEmpty
            ),
            MyHomeDelegate(onClickMyHomeCreateEmpty, onClickMyHomeSingleItem),
            QuickActionsDelegate(recycledViewPool, onClickQuickAction),
            PlaceholderDelegate(),
            SimpleBannerAdapter(onBannerClick),
            BannerAdapter2(onBannerClick),
            BannerAdapter3(onBannerClick),
            BannerAdapter4(onBannerClick),
            BannerAdapter5(onBannerClick),
            SpotPaymentsAdapterDelegate(recycledViewPool, onClickOnSpotPaymentsListItem, onClickOnSpotPaymentsSeeAllItem),
            CheckableItemAdapter(onLocationPermissionToggleClick),
            GpsProviderToggleAdapter(onGpsProviderToggleClick),
            ChipsAdapter(onClickCategoryFilter),
            TextItemAdapter(),
            HeaderDelegate(
                ItemClickDispatcher(
                    onClickButtonHeader,
                    onClickMyHomeHeaderButton
                )
            )
        )
    )
    val itemDecoration = GridItemDecoration()

    init {
        // Must come before view.adapter below, because setHasStableIds throws once the adapter has
        // registered observers.
        adapter.setHasStableIds(true)
        view.adapter = adapter
        // Six columns: category tiles take 2 (three per row), and everything else takes 6 unless a
        // banner item sets its own span.
        view.layoutManager = GridLayoutManager(view.context, 6).apply {
            spanSizeLookup = SpanSizeLookup(
                adapter
            )
        }
        view.setRecycledViewPool(recycledViewPool)
        // No item animator, so list updates appear without change animations.
        view.itemAnimator = null
        view.addItemDecoration(itemDecoration)
        view.addOnScrollListener(LastVisibleItemScrollListener(view, onScroll))
    }

    class SpanSizeLookup(private val adapter: CompositeAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val itemViewType = adapter.getItemViewType(position)
            // The owning delegate, not the item type, picks the span; any delegate not listed
            // fills the row.
            return when (adapter.delegatesManager.getDelegateForViewType(itemViewType)) {
                is PaymentCategoryDelegate -> 2
                is BannerDelegate -> {
                    val item = adapter.differ.currentList[position]

                    // A BannerListItem with a null size, or any other item under a banner
                    // delegate, spans all 6 columns; for example, a spanCount of 3 fills half a
                    // row.
                    when (item) {
                        is BannerListItem -> item.size?.spanCount ?: 6
                        else -> 6
                    }
                }

                else -> 6
            }
        }
    }
}
