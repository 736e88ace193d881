/*
 * Builds the location prompt rows for on-spot payments. One row asks to turn on GPS and the other
 * asks for location permission, and each carries only its localized text.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.GpsProviderListItem
import uz.myid.android.sdk.LocationPermissionListItem

fun gpsToggleItem() = GpsProviderListItem(
    text = Text.Res(R.string.payments_on_spot_turn_on_geo)
)

fun locationPermissionToggleItem() = LocationPermissionListItem(
    text = Text.Res(R.string.payments_on_spot_give_permission_on_geo)
)
