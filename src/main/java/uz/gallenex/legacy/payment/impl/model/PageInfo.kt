/*
 * Paging counters for a Page, which Gson fills by matching these property names.
 */
package uz.gallenex.legacy.payment.impl.model

data class PageInfo(
    val pageNumber: Int,
    val pageSize: Int,
    val totalPages: Int,
    val totalItems: Int
)
