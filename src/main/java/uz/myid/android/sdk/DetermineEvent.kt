/*
 * Closed set of event types. Singletons stand for parameterless signals, and classes carry a
 * payload such as a home id, a boolean, a generic value, an index or a list item. Because the
 * interface is sealed, a when over it can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem

internal sealed interface DetermineEvent {

    /**
     * Data objects get a readable toString. Plain objects such as ProfileLoadEvent print their
     * default identity string, though equality is the same for any singleton.
     */
    data object MyHomeCreateClick : DetermineEvent
    data object MyHomeHeaderButtonClick : DetermineEvent
    /**
     * The payload classes here are plain classes, not data classes, so two instances with the same
     * payload are not equal.
     */
    class HomeIdEvent(val homeId: String) : DetermineEvent

    object ProfileLoadEvent : DetermineEvent
    object RetryEvent : DetermineEvent
    data object MyHomeChanged : DetermineEvent
    data object DetermineLocation : DetermineEvent
    object RefreshEvent : DetermineEvent

    class BooleanEventA(val value: Boolean) : DetermineEvent

    class BooleanEventB(val value: Boolean) : DetermineEvent

    class ValueEvent<T>(val value: T) : DetermineEvent

    class ItemEvent(val item: Recipient3) : DetermineEvent

    class PaymentCategoryEvent(val item: PaymentCategoryListItem) : DetermineEvent

    class QuickActionItemEvent(val item: QuickActionListItem) : DetermineEvent

    data object OnGpsProviderToggleClick : DetermineEvent

    class BannerEvent(val banner: BannerListItem) : DetermineEvent

    object BackEvent2 : DetermineEvent

    object CloseEvent : DetermineEvent
    class IndexEvent(val index: Int) : DetermineEvent
    object EmptyEvent : DetermineEvent
}
