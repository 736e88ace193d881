/*
 * Copies SDK region and district responses, field by field, into Parcelable models so they can be
 * written to Android parcels; region lists map element by element and keep their order.
 */
package uz.gallenex.feature.installment.delivery.detail.data.mapper.model

import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion
import uz.myid.android.sdk.District2
import uz.myid.android.sdk.RegionResponse

internal fun District2.toParcelable(): ParcelableDistrict = ParcelableDistrict(
    id = id,
    name = name,
    pickUpPoint = pickUpPoint,
    printRegion = printRegion,
)

/**
 * A null district list stays null rather than turning into an empty list; each element it does
 * have goes through toParcelable.
 */
internal fun RegionResponse.toParcelableRegion(): ParcelableRegion = ParcelableRegion(
    countryName = countryName,
    countryCode = countryCode,
    regions = regions?.map { it.toParcelable() },
)

internal fun List<RegionResponse>.toParcelableRegions(): List<ParcelableRegion> {
    return map {
        it.toParcelableRegion()
    }
}
