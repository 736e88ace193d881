package uz.gallenex.feature.asiapay.recipients.model

import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.StateColor

/** [chip] in the colour [state] (the recipients' chips call it so). */
fun BaseChip.Companion.withColor(chip: BaseChip, state: StateColor): BaseChip = with(BaseChip) { chip.copy(state) }
