/*
 * Holds one nullable flag, p2pPromoExists, read by Gson; a missing key leaves it null.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetActivePromoResponse(
        @SerializedName("p2pPromoExists") val p2pPromoExists: Boolean? = null
): Serializable
