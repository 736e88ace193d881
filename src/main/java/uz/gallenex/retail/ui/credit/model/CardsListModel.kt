package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * A null list means the key was missing.
 */
data class CardsListModel(
    @Jm4("cardsList")
    val cardsList: List<CardsListItem>? = null
)
