/*
 * Gson-mapped reply with an id and a success flag, each null when its key is absent from the JSON.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.model

import com.google.gson.annotations.SerializedName


data class OrderTriaResponse(@SerializedName("id") val id:Long?,
                             @SerializedName("success") val success:Boolean?)
