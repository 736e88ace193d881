/*
 * Builds the chip row for the recipients screen, painting whichever of the two recipient chips is
 * passed in with the selected color.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.StateColor

/**
 * The order is always latest first, then saved; any other chip gives both chips unselected.
 */
fun buildChipListModel(select: BaseChip): List<BaseChip> =
    when (select) {
        LatestRecipients -> listOf(BaseChip.withColor(LatestRecipients, StateColor.SelectedStateColor), SavedRecipients)
        SavedRecipients -> listOf(LatestRecipients, BaseChip.withColor(SavedRecipients, StateColor.SelectedStateColor))
        else -> listOf(LatestRecipients, SavedRecipients)
    }
