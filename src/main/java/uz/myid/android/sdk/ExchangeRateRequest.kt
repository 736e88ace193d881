/*
 * Serializable payload of five fields for an exchange-rate request.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class ExchangeRateRequest(
    val operationType: String,
    val accountOrBin: String,
    val processType: String,
    val currency: String,
    val amount: Double
)
