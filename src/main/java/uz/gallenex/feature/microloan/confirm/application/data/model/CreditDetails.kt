/*
 * Groups the credit data; every field except details may be null, and the last four default to
 * null.
 */
package uz.gallenex.feature.microloan.confirm.application.data.model

import uz.myid.android.sdk.yF4

data class CreditDetails(
    val approvedAmount: AmountModel?,
    val details: List<yF4>,
    val downloadButton: DownloadButtonModel?,
    val condition: ConditionModel?,
    val monthlyAmount: Long? = null,
    val term: String? = null,
    val rate: String? = null,
    val day: String? = null
)
