package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

// The taps that the payments tab's list hands back to the screen (see PaymentCategoriesBinder).

internal typealias PaymentCategoryClickListener = (PaymentCategoryListItem) -> Unit
typealias MyHomeHeaderButtonClickListener = (ButtonHeaderListItem) -> Unit
typealias MyHomeSingleItemClickListener = (PaymentGroupItem.Added) -> Unit
typealias MyHomeCreateEmptyClickListener = () -> Unit
typealias QuickActionClickListener = (QuickActionListItem) -> Unit
typealias RetryPaymentCategoriesListener = () -> Unit
internal typealias CategoryFilterClickListener = (PaymentCategoryTagId?) -> Unit
typealias ButtonHeaderClickListener = (ButtonHeaderListItem) -> Unit
internal typealias OnSpotPaymentsListItemClickListener = (Recipient3) -> Unit
typealias OnSpotPaymentsSeeAllClickListener = () -> Unit
typealias LocationPermissionToggleListener = () -> Unit
typealias GpsProviderToggleListener = () -> Unit
typealias ScrollPositionCallback = (Int) -> Unit
typealias ScrollListener = ScrollPositionCallback
typealias BannerItemClickListener = (BannerListItem) -> Unit

/** What a my-home group tile's tap does (PaymentGroupItemHandler): open an added group, or create one. */
interface PaymentGroupCallbacks {
    fun onItemClick(item: PaymentGroupItem.Added)

    fun onCreateClick()
}

/** The group taps of the payments tab's my-home rows, as [PaymentGroupCallbacks]. */
fun PaymentGroupCallbacks(onItemClick: MyHomeSingleItemClickListener, onCreateClick: MyHomeCreateEmptyClickListener) =
    object : PaymentGroupCallbacks {
        override fun onItemClick(item: PaymentGroupItem.Added) = onItemClick.invoke(item)

        override fun onCreateClick() = onCreateClick.invoke()
    }
