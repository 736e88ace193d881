package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.Jm4

/**
 * Only value and ord are non-null; amount and filterBy may be absent from the payload.
 */
data class RecipientValues(
    @Jm4("value") val value: String,
    @Jm4("amount") val amount: Long?,
    @Jm4("filterBy") val filterBy: String?,
    @Jm4("ord") val ord: Int,
    @Jm4("titles") val titles: RecipientNames,
    @Jm4("descriptions") val descriptions: RecipientNames
)
