/*
 * Holds saved-payment display parameters that both kotlinx serialization and Gson can read, with
 * every field nullable and null by default.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as vm4

/**
 * vm4 is kotlinx Serializable; serviceType uses the key service_type in both libraries.
 */
@vm4
data class SavedPaymentParams(
    val currency: Int? = null,
    val logo: String? = null,
    @SerialName("service_type")
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("body")
    val body: String? = null
)
