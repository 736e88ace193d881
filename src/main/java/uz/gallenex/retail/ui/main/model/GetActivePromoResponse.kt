package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * p2pPromoExists defaults to null, so an absent key reads as unknown rather than false.
 */
class GetActivePromoResponse(
        @Jm4("p2pPromoExists") val p2pPromoExists: Boolean? = null
): Serializable
