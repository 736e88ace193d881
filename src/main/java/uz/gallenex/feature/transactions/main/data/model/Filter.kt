/*
 * Search query, page number and selected chip; by default the query is empty, the page is 0 and
 * the chip is Latest.
 */
package uz.gallenex.feature.transactions.main.data.model

import uz.gallenex.feature.transactions.main.data.model.chip.Latest
import uz.myid.android.sdk.BaseChip

data class Filter(
    val query: String = "",
    val page: Int = 0,
    val chip: BaseChip = Latest,
)
