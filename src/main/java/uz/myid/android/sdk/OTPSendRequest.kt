/*
 * Holds an immutable pair of a platform reference number and a Param.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.request.Param

data class OTPSendRequest(
    val platformReferenceNumber: String,
    val param: Param
)
