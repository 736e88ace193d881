/*
 * Holds one page of items plus its paging metadata, read from the JSON "paging" key.
 */
package uz.gallenex.legacy.payment.impl.model

import com.google.gson.annotations.SerializedName


data class Page<T>(
    val content: List<T>,

    @SerializedName("paging")
    val pageInfo: PageInfo
)
