/*
 * Carries a card token and a virtual-card flag under SerializedName keys.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

data class CloseCard(
    @SerializedName("cardToken")
    val cardToken: String,
    @SerializedName("is_virtual")
    val isVirtual: Boolean
)
