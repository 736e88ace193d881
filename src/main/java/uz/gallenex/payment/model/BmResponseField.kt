package uz.gallenex.payment.model

import json.JsonName

/**
 * Only id and labels are non-null; every other field may be missing from the response.
 */
data class BmResponseField(
    @JsonName("id") val id: Long,
    @JsonName("name") val name: String?,
    @JsonName("visibility") val visibility: String?,
    @JsonName("ord") val ord: Int?,
    @JsonName("recipientId") val recipientId: Long?,
    @JsonName("requestType") val requestType: String?,
    @JsonName("labels") val labels: Names,
)
