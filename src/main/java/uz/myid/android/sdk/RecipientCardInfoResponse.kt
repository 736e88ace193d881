/*
 * Response decoded with kotlinx.serialization; every field defaults to null, so keys missing from
 * the payload decode without error.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class RecipientCardInfoResponse(
    val id: Long?=null,
    val cardHolderName: String?=null,
    val cardNumber: String?=null,
    val cardBrandLogoUrl: String?=null,
    val cardBankName: String?=null,
    val cardBankLogoUrl: String?=null,
    val renamedCardHolderName: String?=null,
    val cardBrand: CardBrand3?=null
) : ApiResponse
