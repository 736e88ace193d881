/*
 * Gson response whose open flag stays null when the key is absent.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class CheckOperationDayResponse(
    @SerializedName("open") val open: Boolean? = null
)
