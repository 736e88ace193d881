/*
 * Search text plus selected chip, starting as an empty query on LatestRecipients.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.myid.android.sdk.BaseChip

internal data class Filter(
    val query: String = "",
    val chip: BaseChip = LatestRecipients,
)
