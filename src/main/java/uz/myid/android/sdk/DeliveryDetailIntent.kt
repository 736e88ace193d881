/*
 * Lists the intents that the delivery-detail screen sends. They cover field edits, enabled and
 * visibility changes, region and district choices, a loaded region list, and loading or approval
 * outcomes.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion

sealed interface DeliveryDetailIntent {

    /**
     * The value-carrying intents are plain classes, so two instances holding equal values are
     * still not equal.
     */
    class ValueChanged(val newValue: String) : DeliveryDetailIntent

    class EnabledChanged(val enabled: Boolean) : DeliveryDetailIntent

    class VisibilityChanged(val visible: Boolean) : DeliveryDetailIntent

    class CodeChanged(val newValue: String) : DeliveryDetailIntent

    /**
     * toString is overridden so logs show LoadingDeliveryDetailScreen.
     */
    data object LoadingDetailScreen : DeliveryDetailIntent {
        override fun toString(): String = "LoadingDeliveryDetailScreen"
    }

    data object LoadingFailedWindowClosed : DeliveryDetailIntent

    /**
     * Logs show this as DeliveryDetailApproveFailed.
     */
    data object ApproveFailed : DeliveryDetailIntent {
        override fun toString(): String = "DeliveryDetailApproveFailed"
    }

    class NameChanged(
        val newValue: String,
    ) : DeliveryDetailIntent

    class RegionsLoaded(
        val list: List<ParcelableRegion>,
    ) : DeliveryDetailIntent

    class RegionSelected(
        val selectedRegion: ParcelableRegion,
    ) : DeliveryDetailIntent

    class DistrictSelected(
        val selectedDistrict: ParcelableDistrict,
    ) : DeliveryDetailIntent

    class HouseChanged(
        val newValue: String,
    ) : DeliveryDetailIntent

    class ApartmentChanged(
        val newValue: String,
    ) : DeliveryDetailIntent
}
