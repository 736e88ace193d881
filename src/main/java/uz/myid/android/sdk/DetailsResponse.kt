/*
 * Network response whose five fields are filled from the JSON keys of the same names.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.model.Details

data class DetailsResponse(
    @SerializedName("details")
    val details: Details?,
    @SerializedName("data")
    val data: NewsDataEntity,
    @SerializedName("message")
    val message: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("success")
    val success: Boolean?,
) {
    /**
     * Labels the object NewsEntity and lists all five fields in declaration order.
     */
    override fun toString(): String {
        return "NewsEntity(details=$details," +
                " data=$data," +
                " message=$message," +
                " code=$code," +
                " success=$success)"
    }
}
