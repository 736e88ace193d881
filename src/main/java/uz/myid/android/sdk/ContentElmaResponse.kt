/*
 * Serializable response content in which offers and products default to null when missing and
 * system is required; the serial name tags it for polymorphic decoding.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.review.stage.data.rest.response.ContentElma")
class ContentElmaResponse(
    val offers: List<Offer>? = null,
    val products: ProductList? = null,
    val system: InstallmentReviewResponse
) : ResponseContent
