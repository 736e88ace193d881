/*
 * Lists every message the payments tab's reducer can be handed. The data objects stand for changes
 * that carry no data. The classes carry the data a change brings: category lists, on-spot payments
 * with recipients keyed by Long id, location and GPS flags, banners and quick actions.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem

/** What the payments tab's executor reports; [PaymentCategoriesReducer] turns each into the next state. */
internal sealed interface PaymentCategoriesMessage {
    data object Empty : PaymentCategoriesMessage
    data object Failed : PaymentCategoriesMessage
    data object Loading : PaymentCategoriesMessage
    /**
     * These are plain classes, not data classes, so they get no generated equals. Two Loaded
     * messages built from equal lists are still unequal instances.
     */
    class Loaded(val a: PaymentCategoryTagListItem?, val b: List<PaymentCategoryListItem>) : PaymentCategoriesMessage
    class Selected(val a: PaymentCategoryTagId?, val b: List<PaymentCategoryListItem>) : PaymentCategoriesMessage
    class ScrollPosition(val a: Int) : PaymentCategoriesMessage
    data object OnSpotLoading : PaymentCategoriesMessage
    class OnSpotLoaded(val a: List<OnSpotPaymentItem>, val b: Map<Long, Recipient>) : PaymentCategoriesMessage
    data object OnSpotFailed : PaymentCategoriesMessage
    class LocationPermission(val a: Boolean) : PaymentCategoriesMessage
    class GpsEnabled(val a: Boolean) : PaymentCategoriesMessage
    class Banners(val a: List<BannerListItem>) : PaymentCategoriesMessage
    class QuickActions(val a: QuickActionList) : PaymentCategoriesMessage
    data object Reset : PaymentCategoriesMessage
    data object ClearBanners : PaymentCategoriesMessage
    data object LocationLoading : PaymentCategoriesMessage
    data object LocationFailed : PaymentCategoriesMessage
    data object LocationSucceeded : PaymentCategoriesMessage
}
