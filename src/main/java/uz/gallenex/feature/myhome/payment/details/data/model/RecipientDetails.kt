/*
 * Bundles one recipient object with its list of response fields.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

import uz.myid.android.sdk.RecipientLegacy as kZ3

internal data class RecipientDetails(
    val recipientLegacy: kZ3,
    val responseFields: List<ResponseField>,
)
