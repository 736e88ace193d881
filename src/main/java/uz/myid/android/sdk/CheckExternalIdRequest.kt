/*
 * Gson request body carrying a param string and a photo string.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class CheckExternalIdRequest(
    @SerializedName("param")  val param: String,
    @SerializedName("photo")  val photo: String
    )
