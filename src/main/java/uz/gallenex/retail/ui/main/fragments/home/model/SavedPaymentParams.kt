package uz.gallenex.retail.ui.main.fragments.home.model

import kotlinx.serialization.SerialName
import uz.myid.android.sdk.Jm4
import kotlinx.serialization.Serializable as vm4

/**
 * serviceType uses the serialized name "service_type"; every field defaults to null when absent.
 */
@vm4
data class SavedPaymentParams(
    val currency: Int? = null,
    val logo: String? = null,
    @SerialName("service_type")
    @Jm4("service_type")
    val serviceType: String? = null,
    @Jm4("body")
    val body: String? = null
)
