package uz.gallenex.feature.transfers.recipients.data.model.chip

import uz.myid.android.sdk.cn0
import uz.myid.android.sdk.jn0

/**
 * Only the selected chip is passed through cn0.a.a with jn0.c.a. Any other selection returns both
 * chips unchanged.
 */
fun buildChipListModel(select: cn0): List<cn0> {
    val result = when (select) {
        Latest -> {
            listOf(cn0.a.a(cn0.Companion, Latest, jn0.c.a), Saved)
        }

        Saved -> {
            listOf(Latest, cn0.a.a(cn0.Companion, Saved, jn0.c.a))
        }

        else -> {
            listOf(Latest, Saved)
        }
    }
    return result
}
