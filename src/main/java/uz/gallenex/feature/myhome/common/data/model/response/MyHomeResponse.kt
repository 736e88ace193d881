package uz.gallenex.feature.myhome.common.data.model.response

import com.google.gson.annotations.SerializedName


/** A home (payment group) as the my-home service returns it; [order] is null until the user orders the homes. */
data class MyHomeResponse(
    val id: String,
    val name: String,
    @SerializedName("icons") val logos: List<String> = emptyList(),
    val order: Int? = null,
    val paymentCount: Int? = null,
)
