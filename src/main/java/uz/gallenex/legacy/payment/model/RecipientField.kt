package uz.gallenex.legacy.payment.model

import com.google.gson.annotations.SerializedName


/**
 * Represents a field configuration for a payment recipient.
 *
 * @property titles Field labels
 * @property description Field descriptions, read from the "descriptions" key
 */
data class RecipientField(
    @SerializedName("id")
    val id: Long,
    
    @SerializedName("name")
    val name: String?,
    
    @SerializedName("type")
    val type: String?,
    
    @SerializedName("maskSymbol")
    val maskSymbol: String?,
    
    @SerializedName("lengthMin")
    val lengthMin: Int?,
    
    @SerializedName("lengthMax")
    val lengthMax: Int?,
    
    @SerializedName("optional")
    val optional: Boolean?,
    
    @SerializedName("output")
    val output: Boolean?,
    
    @SerializedName("visibility")
    val visibility: String?,
    
    @SerializedName("ord")
    val ord: Int?,
    
    @SerializedName("recipientId")
    val recipientId: Long?,
    
    @SerializedName("values")
    val values: List<FieldValue>?,
    
    @SerializedName("titles")
    val titles: Map<String, String>,
    
    @SerializedName("descriptions")
    val description: Map<String, String>,
    
    @SerializedName("contentType")
    val contentType: String? = null,
    
    @SerializedName("validation")
    val validation: String? = null,
    
    @SerializedName("placeholder")
    val placeholder: String? = null,
    
    @SerializedName("mask")
    val mask: String? = null,
    
    @SerializedName("requireField")
    val requireField: String? = null,
    
    @SerializedName("requestType")
    val requestType: String? = null,
    
    @SerializedName("filterBy")
    val filterBy: String? = null
)
