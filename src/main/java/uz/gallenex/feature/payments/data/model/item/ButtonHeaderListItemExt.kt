/*
 * Builds the on-spot payments header item, passing the same title resource as both arguments.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.anormobile.retail.R
import uz.myid.android.sdk.ButtonHeaderListItem

internal fun onSpotPaymentsButtonHeaderListItemExt() = ButtonHeaderListItem(
        R.string.payments_on_spot_title,
        R.string.payments_on_spot_title
)
