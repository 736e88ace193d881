package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/** A district of a [Region] (the card delivery address lists); shown by its name, as Region is. */
data class District(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String
) {
    override fun toString(): String = name
}
