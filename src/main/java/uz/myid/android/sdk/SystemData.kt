/*
 * Serializable model whose fields map to snake_case keys; all of them default to null, so keys
 * missing from the input decode as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name becomes the descriptor's name, which polymorphic serialization uses as the
 * discriminator.
 */
@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.credit.response.SystemData")
data class SystemData(
    @SerialName("device_id")
    val deviceId: String? = null,
    @SerialName("process_name")
    val processName: String? = null,
    @SerialName("loan_date")
    val loanDate: String? = null,
    @SerialName("application_status")
    val applicationStatus: String? = null,
    @SerialName("pre_order")
    val preOrder: Boolean? = null,
    @SerialName("is_confirmed")
    val isConfirmed: Boolean? = null,
    @SerialName("must_pre_order")
    val mustPreOrder: Boolean? = null,
)
