/*
 * Defines a read-only view of one transaction record that is also an ApiResponse. Every property
 * except id is nullable, so any consumer must handle each field being absent.
 */
package uz.gallenex.feature.monitoring.history.list.data.model

import uz.myid.android.sdk.ApiResponse

interface Transaction : ApiResponse {
    /**
     * The only non-null property, so it is the one field a caller can rely on being present.
     */
    val id: Long
    /**
     * Amounts here and in the sender, receiver and commission fields are strings, so any
     * arithmetic needs parsing first.
     */
    val amount: String?
    val bmId: String?
    val cardBankName: String?
    val cardType: String?
    val chequeId: Long?
    val comment: String?
    val currency: String?
    val date: String?
    val merchant: String?
    val outletName: String?
    val paymentType: String?
    val status: String?
    val terminal: String?
    val transactionExternalId: String?
    val transactionType: String?
    val address: String?
    val senderName: String?
    val senderCard: String?
    val senderAmount: String?
    val senderCurrency: String?
    val receiverName: String?
    val receiverCard: String?
    val receiverAmount: String?
    val receiverCurrency: String?
    val maskedPan: String?
    val logoUrl: String?
    val canRepeat: Boolean?
    val canFavourite: Boolean?
    val commission: String?
    val inAppTrans: Boolean?
    val clientTranId: String?
}
