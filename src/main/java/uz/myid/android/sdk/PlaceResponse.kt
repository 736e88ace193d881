/*
 * Holds place predictions and a status string, filled by Gson from JSON fields of the same names.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

public data class PlaceResponse(
    @SerializedName("predictions")
    public val predictions: List<PlacePrediction>,
    @SerializedName("status")
    public val status: String
)
