package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

/**
 * Represents a field configuration for a payment recipient.
 *
 * @property titles Field labels
 * @property description Field descriptions, read from the "descriptions" key
 */
data class RecipientField(
    @Jm4("id")
    val id: Long,
    
    @Jm4("name")
    val name: String?,
    
    @Jm4("type")
    val type: String?,
    
    @Jm4("maskSymbol")
    val maskSymbol: String?,
    
    @Jm4("lengthMin")
    val lengthMin: Int?,
    
    @Jm4("lengthMax")
    val lengthMax: Int?,
    
    @Jm4("optional")
    val optional: Boolean?,
    
    @Jm4("output")
    val output: Boolean?,
    
    @Jm4("visibility")
    val visibility: String?,
    
    @Jm4("ord")
    val ord: Int?,
    
    @Jm4("recipientId")
    val recipientId: Long?,
    
    @Jm4("values")
    val values: List<FieldValue>?,
    
    @Jm4("titles")
    val titles: Map<String, String>,
    
    @Jm4("descriptions")
    val description: Map<String, String>,
    
    @Jm4("contentType")
    val contentType: String? = null,
    
    @Jm4("validation")
    val validation: String? = null,
    
    @Jm4("placeholder")
    val placeholder: String? = null,
    
    @Jm4("mask")
    val mask: String? = null,
    
    @Jm4("requireField")
    val requireField: String? = null,
    
    @Jm4("requestType")
    val requestType: String? = null,
    
    @Jm4("filterBy")
    val filterBy: String? = null
)
