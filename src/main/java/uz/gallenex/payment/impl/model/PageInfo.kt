/*
 * Paging metadata carried by a Page, as deserialized from JSON.
 */
package uz.gallenex.payment.impl.model

data class PageInfo(
    val pageNumber: Int,
    val pageSize: Int,
    val totalPages: Int,
    val totalItems: Int
)
