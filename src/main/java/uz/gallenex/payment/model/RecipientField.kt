package uz.gallenex.payment.model

import ph.b_2

/**
 * Only id, titles and description are non-nullable with no default. The last seven fields default
 * to null, so constructor calls may leave them out. The property description is annotated with the
 * key "descriptions", not its own name, so renaming either side needs care.
 */
public data class RecipientField(
    @field:b_2("id") public val id: Long,
    @field:b_2("name") public val name: String?,
    @field:b_2("type") public val type: String?,
    @field:b_2("maskSymbol") public val maskSymbol: String?,
    @field:b_2("lengthMin") public val lengthMin: Int?,
    @field:b_2("lengthMax") public val lengthMax: Int?,
    @field:b_2("optional") public val optional: Boolean?,
    @field:b_2("output") public val output: Boolean?,
    @field:b_2("visibility") public val visibility: String?,
    @field:b_2("ord") public val ord: Int?,
    @field:b_2("recipientId") public val recipientId: Long?,
    @field:b_2("values") public val values: List<FieldValue>?,
    @field:b_2("titles") public val titles: Map<String, String>,
    @field:b_2("descriptions") public val description: Map<String, String>,
    @field:b_2("contentType") public val contentType: String? = null,
    @field:b_2("validation") public val validation: String? = null,
    @field:b_2("placeholder") public val placeholder: String? = null,
    @field:b_2("mask") public val mask: String? = null,
    @field:b_2("requireField") public val requireField: String? = null,
    @field:b_2("requestType") public val requestType: String? = null,
    @field:b_2("filterBy") public val filterBy: String? = null,
)
