/*
 * Serializable wrapper of a success flag, a numeric code and a Card list held in details under key
 * data.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import java.io.Serializable
import java.util.ArrayList

import uz.myid.android.sdk.SerializedName

data class GetCardsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val details: ArrayList<Card>
) : Serializable
