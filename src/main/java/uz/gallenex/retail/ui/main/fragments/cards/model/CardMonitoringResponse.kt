package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4
import java.io.Serializable

/**
 * Every field is nullable, so success, code and details each need a null check before use.
 */
data class CardMonitoringResponse(
    @Jm4("details") val details: CardMonitoringDetails?,
    @Jm4("code") val code: Int?,
    @Jm4("message") val message: String?,
    @Jm4("success") val success: Boolean?,
) : Serializable
