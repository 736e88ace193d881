/*
 * Serializable credit response with optional fields defaulted to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, clientId, finalStatus or method is missing; repliesDto nests this same
 * type.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.review.stage.data.rest.response.SingleCreditModel")
internal class SingleCreditModel(
    val id: Long,
    val clientId: String,
    val finalStatus: String,
    val productName: String? = null,
    val method: String,
    val elmaDTO: ElmaDto? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val repliesDto: List<SingleCreditModel>? = null,
    val redirectUrl: List<RedirectUrlItem>? = null,
    val message: ReviewMessage? = null,
    val preOrder: Boolean? = null,
    val confirmed: Boolean? = null,
    val merchant: String? = null
): ApiResponse
