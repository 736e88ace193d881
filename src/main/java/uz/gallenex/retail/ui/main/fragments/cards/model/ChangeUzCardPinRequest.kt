package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

/** The SMS code that opens the page where an Uzcard's PIN is set or changed. */
data class ChangeUzCardPinRequest(
    @SerializedName("smsCode")
    val smsCode: String
)
