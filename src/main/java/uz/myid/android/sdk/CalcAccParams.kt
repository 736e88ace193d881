package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The descriptor keeps the serial name of the original package.
@Serializable
@SerialName("uz.gallenex.feature.transfers.data.rest.request.CalcAccParams")
data class CalcAccParams(
    @SerialName("pan")
    private val pan: String? = null,
    @SerialName("account")
    private val account: String? = null,
    @SerialName("mfo")
    private val mfo: String? = null,
    @SerialName("name")
    private val name: String? = null
)
