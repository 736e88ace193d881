/*
 * Holds districts for a selector and supplies header text through ArgsProvider, defaulting to a
 * fixed string resource.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.anormobile.retail.R

data class DistrictSelectorModel(
    val locations: List<ParcelableDistrict>,
    override val headerText: TextResource = TextResource(R.string.installment_delivery_detail_city_or_district),
) : ArgsProvider<ParcelableDistrict>
