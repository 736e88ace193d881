/*
 * Wraps a JSON list of form elements, and AutoPaymentFormsResponseSerializer decodes each element
 * by its type field.
 */
package uz.gallenex.feature.credit.auto.payment.data.model

import kotlinx.serialization.Serializable


@Serializable
data class AutoPaymentBaseResponse(
    val data: List<@Serializable(with = AutoPaymentFormsResponseSerializer::class) AutoPaymentFormsResponse>
)
