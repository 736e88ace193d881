package uz.myid.android.sdk

import java.io.Serializable

/**
 * Serializable lets the object travel in a Bundle; every field after logos may be absent from the
 * JSON.
 */
public data class HomeDTO(
    @JsonName("id") val id: String,
    @JsonName("name") val name: String,
    @JsonName("icons") val logos: List<String>,
    @JsonName("order") val order: Int?,
    @JsonName("paymentCount") val paymentCount:Int?,
    @JsonName("budget") val budget:Double?,
    @JsonName("address") val address:String?,
    @JsonName("location") val location:String?,
    @JsonName("initialDate") val initialDate:String?
) : Serializable

/** The my-home list and its repository spell the name HomeDto. */
typealias HomeDto = HomeDTO
