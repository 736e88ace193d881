/*
 * One page of items plus its metadata, read from the JSON key "paging".
 */
package uz.gallenex.payment.impl.model

import com.google.gson.annotations.SerializedName


data class Page<T>(
    val content: List<T>,
    @SerializedName("paging") val pageInfo: PageInfo
)
