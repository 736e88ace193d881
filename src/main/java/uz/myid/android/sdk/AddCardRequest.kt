/*
 * Serializable card-adding request: pan and expiry are required, cardName defaults to null and
 * isApp defaults to false.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.core.data.credits.apiservice.request.AddCardRequest")
public class AddCardRequest(
    public val pan: String,
    public val expiry: String,
    public val cardName: String? = null,
    public val isApp: Boolean = false,
)
