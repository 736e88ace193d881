package uz.gallenex.feature.transfers.recipients.data.model.chip

import uz.myid.android.sdk.cn0
import uz.myid.android.sdk.StateColor

/**
 * Only the selected chip is copied with the selected state colour. Any other selection returns both
 * chips unchanged.
 */
fun buildChipListModel(select: cn0): List<cn0> {
    val result = when (select) {
        Latest -> {
            listOf(cn0.run { Latest.copy(StateColor.SelectedStateColor) }, Saved)
        }

        Saved -> {
            listOf(Latest, cn0.run { Saved.copy(StateColor.SelectedStateColor) })
        }

        else -> {
            listOf(Latest, Saved)
        }
    }
    return result
}
