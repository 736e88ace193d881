/*
 * Holds the recipient search query, page index and chip, which defaults to Latest.
 */
package uz.gallenex.feature.transfers.recipients.data.model

import uz.gallenex.feature.transfers.recipients.data.model.chip.Latest
import uz.myid.android.sdk.cn0

data class Filter(
    val query: String = "",
    val page: Int = 0,
    val chip: cn0 = Latest
)
