/*
 * Serializable payload carrying a pan and a default period, registered under an explicit serial
 * name.
 */
package uz.myid.android.sdk
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("uz.gallenex.feature.installment.main.data.request.DefaultTermRequest")
class DefaultTermRequest(
    val pan: String,
    val defaultPeriod: Int,
)
