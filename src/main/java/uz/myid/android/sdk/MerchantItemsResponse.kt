/*
 * Serializable wrapper holding the merchant list under an items field.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
internal class MerchantItemsResponse(
    val items: List<MerchantResponse>,
)
