package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Both properties are non-null, unlike the monitoring models.
 */
data class CardReciepent(
    @Jm4("name") val name: String,
    @Jm4("data") val data: CardReciepentData,
)
