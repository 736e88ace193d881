/*
 * Gson wrapper for the currency list under the "list" key.
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

import com.google.gson.annotations.SerializedName


data class CurrencyListResponse(
    @SerializedName("list")
    val list: ArrayList<CurRate>?
)
