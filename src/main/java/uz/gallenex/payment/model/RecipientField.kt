/*
 * Describes one field of a recipient form as Gson reads it from JSON, with each property bound to
 * its JSON key by a SerializedName annotation on the backing field. The values key holds a list of
 * FieldValue entries, and titles and descriptions are maps of strings.
 */
package uz.gallenex.payment.model

import com.google.gson.annotations.SerializedName


/**
 * Only id, titles and description are non-null in Kotlin, and description is filled from the JSON
 * key descriptions. The last seven properties default to null when the class is built in Kotlin
 * code without those arguments.
 */
public data class RecipientField(
    @field:SerializedName("id") public val id: Long,
    @field:SerializedName("name") public val name: String?,
    @field:SerializedName("type") public val type: String?,
    @field:SerializedName("maskSymbol") public val maskSymbol: String?,
    @field:SerializedName("lengthMin") public val lengthMin: Int?,
    @field:SerializedName("lengthMax") public val lengthMax: Int?,
    @field:SerializedName("optional") public val optional: Boolean?,
    @field:SerializedName("output") public val output: Boolean?,
    @field:SerializedName("visibility") public val visibility: String?,
    @field:SerializedName("ord") public val ord: Int?,
    @field:SerializedName("recipientId") public val recipientId: Long?,
    @field:SerializedName("values") public val values: List<FieldValue>?,
    @field:SerializedName("titles") public val titles: Map<String, String>,
    @field:SerializedName("descriptions") public val description: Map<String, String>,
    @field:SerializedName("contentType") public val contentType: String? = null,
    @field:SerializedName("validation") public val validation: String? = null,
    @field:SerializedName("placeholder") public val placeholder: String? = null,
    @field:SerializedName("mask") public val mask: String? = null,
    @field:SerializedName("requireField") public val requireField: String? = null,
    @field:SerializedName("requestType") public val requestType: String? = null,
    @field:SerializedName("filterBy") public val filterBy: String? = null,
)
