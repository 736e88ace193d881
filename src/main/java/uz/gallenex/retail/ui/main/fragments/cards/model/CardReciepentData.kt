package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * fio is non-null here, unlike every field in CardRequisite.
 */
data class CardReciepentData(
    @Jm4("fio")
    val fio: String
)
