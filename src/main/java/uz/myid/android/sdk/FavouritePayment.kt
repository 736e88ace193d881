/*
 * Holds one saved favourite payment and converts it to a list item for display. P2P favourites
 * show the masked card number and a transfer icon. Every other recipient type shows the full logo
 * and the account text instead.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.create.group.data.model.RecipientType
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

public data class FavouritePayment(
    val id: Long,
    val recipientType: RecipientType,
    val recipientId: String?,
    val name: String?,
    val logoFull: String?,
    val logoFromServer: String?,
    val cardNumberMasked: String?,
    val amount: Double?,
    val account: String?,
    val checkRequestParams: Map<String, String>?,
    val allParams: Map<String, String>?,
) : FlowProvider {
    /**
     * A null name becomes empty plain text. A null account, or any P2P type, leaves id2 null, so
     * only non-P2P items carry a secondary line.
     */
    override fun provideFlow(): PaymentAddListItem {
        return PaymentAddListItem(
            id = ListId(value = id),
            intentId = id,
            bg = if (recipientType == RecipientType.P2P) cardNumberMasked else null,
            res = if (recipientType == RecipientType.P2P) R.drawable.transfer else null,
            logoUrl = if (recipientType != RecipientType.P2P) logoFull else null,
            name = Text.Plain(value = name.orEmpty()),
            id2 = if (recipientType != RecipientType.P2P) account?.let { Text.Plain(value = it) } else null,
        )
    }
}
