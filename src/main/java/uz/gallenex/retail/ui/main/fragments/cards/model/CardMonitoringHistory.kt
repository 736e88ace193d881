package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4
import java.io.Serializable

data class CardMonitoringHistory(
    @Jm4("id") val id: Long?,
    @Jm4("itemType") var itemType: Int?,
    @Jm4("operationDate") val operationDate: String?,
    @Jm4("transactionType") val transactionType: String?,
    @Jm4("amount") val amount: String?,
    @Jm4("operationCode") val operationCode: String?,
    @Jm4("merchant") val merchant: String?,
    @Jm4("outletName") val outletName: String?,
    @Jm4("currency") val currency: String?,
    @Jm4("mcc") val mcc: String?,
    @Jm4("cardId") val cardId: Long?,
    @Jm4("cardType") val cardType: String?,
    @Jm4("maskedPan") val maskedPan: String?,
    @Jm4("inAppTrans") val inAppTrans: Boolean?,
    @Jm4("commission") val commission: String?,
    @Jm4("receiverName") val receiverName: String?,
    @Jm4("receiverAccount") val receiverAccount: String?,
    @Jm4("paymentType") val paymentType: String?,
    @Jm4("clientTranId") val clientTranId: String?,
    @Jm4("status") val status: String?,
    @Jm4("comment") val comment: String?,
    @Jm4("receiverPan") val receiverPan: String?,
    @Jm4("senderName") val senderName: String?,
    @Jm4("senderPan") val senderPan: String?,
) : Serializable
