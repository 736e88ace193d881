package uz.gallenex.payment.impl.model

import json.JsonName

/**
 * The page metadata is read from the JSON key "paging", not "pageInfo".
 */
data class Page<T>(
    val content: List<T>,
    @JsonName("paging") val pageInfo: PageInfo
)
