package uz.gallenex.legacy.payment.impl.model

import uz.myid.android.sdk.Jm4

/**
 * Items arrive under "content", while page metadata is mapped from the "paging" key.
 */
data class Page<T>(
    val content: List<T>,

    @Jm4("paging")
    val pageInfo: PageInfo
)
