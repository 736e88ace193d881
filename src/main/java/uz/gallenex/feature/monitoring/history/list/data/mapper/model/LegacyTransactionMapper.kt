/*
 * Converts the SDK's legacy transaction records into the app's Transaction interface. The public
 * extension picks one of two private builders based on the record's runtime type. Because the when
 * has no else branch, it compiles only while these two classes cover every subtype the compiler
 * knows for LegacyTransaction. Each builder returns an anonymous object whose fields are copied
 * once, when it is created. Fields a record kind does not carry are typed Nothing? and are always
 * null.
 */
package uz.gallenex.feature.monitoring.history.list.data.mapper.model

import java.util.Locale
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction
import uz.myid.android.sdk.BillMasterTransaction
import uz.myid.android.sdk.CommonTransaction
import uz.myid.android.sdk.LegacyTransaction

fun LegacyTransaction.toTransaction(): Transaction {
    return when (this) {
        is BillMasterTransaction -> toTransaction(this)
        is CommonTransaction -> toTransaction(this)
    }
}

/**
 * Bill-master records fill the transfer fields: sender, receiver, cheque, commission and comment.
 * They leave the card, merchant, terminal and outlet fields null.
 */
private fun toTransaction(billMaster: BillMasterTransaction): Transaction =
    object : Transaction {
        // Properties with an initializer read the source once, at construction, so later changes
        // to the source record are not reflected. The get() = null properties hold no value at
        // all.
        override val id: Long = billMaster.id
        override val amount: String = billMaster.amount
        override val cardBankName: Nothing? get() = null
        override val cardType: Nothing? get() = null
        override val currency: String? = billMaster.currency
        override val inAppTrans: Boolean = billMaster.inAppTrans
        // Keeps only the origin part of the logo; a missing logo gives null.
        override val logoUrl: String? = billMaster.logoUrl?.origin
        override val merchant: Nothing? get() = null
        override val terminal: Nothing? get() = null
        // The date is turned into text with toString, so its format is whatever the SDK's date
        // type produces.
        override val date: String = billMaster.date.toString()
        override val outletName: Nothing? get() = null
        override val status: String? = billMaster.status
        // The transaction type is reduced to its value as text, so consumers never see the SDK
        // type.
        override val transactionType: String = billMaster.transactionType.value.toString()
        override val transactionExternalId: String? = billMaster.transactionExternalId
        override val clientTranId: String? = billMaster.clientTranId
        override val canRepeat: Boolean = billMaster.canRepeat
        override val canFavourite: Boolean = billMaster.canFavourite
        override val maskedPan: String? = billMaster.maskedPan
        override val senderCurrency: String? = billMaster.senderCurrency
        override val receiverCurrency: String? = billMaster.receiverCurrency
        // bmId is required here and is stringified, whereas the common mapping always sets it to
        // null.
        override val bmId: String = billMaster.bmId.toString()
        override val comment: String? = billMaster.comment
        override val commission: String? = billMaster.commission
        override val chequeId: Long? = billMaster.chequeId
        override val receiverCard: String? = billMaster.receiverCard
        override val receiverName: String? = billMaster.receiverName
        override val senderCard: String? = billMaster.senderCard
        override val senderName: String? = billMaster.senderName
        override val address: Nothing? get() = null
        override val paymentType: Nothing? get() = null
        override val receiverAmount: Nothing? get() = null
        override val senderAmount: Nothing? get() = null
    }

/**
 * Common records supply card, merchant, terminal and outlet data but none of the transfer fields.
 */
private fun toTransaction(common: CommonTransaction): Transaction =
    object : Transaction {
        override val id: Long = common.id
        override val amount: String = common.amount
        override val cardBankName: String? = common.cardBankName
        // The card type's enum name is lower-cased with the root locale, so the result does not
        // depend on the device language. An absent card type stays null.
        override val cardType: String? = common.cardType?.name?.lowercase(Locale.ROOT)
        override val currency: String? = common.currency
        override val inAppTrans: Boolean = common.inAppTrans
        override val logoUrl: String? = common.logoUrl?.origin
        override val merchant: String? = common.merchant
        override val terminal: String? = common.terminal
        override val date: String = common.date.toString()
        override val outletName: String? = common.outletName
        override val status: String? = common.status
        override val transactionType: String = common.transactionType.value.toString()
        override val transactionExternalId: String? = common.transactionExternalId
        // Unlike in the bill-master mapping, clientTranId and the sender and receiver currencies
        // are always null here.
        override val clientTranId: Nothing? = null
        override val canRepeat: Boolean = common.canRepeat
        override val canFavourite: Boolean = common.canFavourite
        override val maskedPan: String? = common.maskedPan
        override val senderCurrency: Nothing? = null
        override val receiverCurrency: Nothing? = null
        override val bmId: Nothing? = null
        override val comment: Nothing? = null
        override val commission: Nothing? = null
        override val chequeId: Nothing? = null
        override val receiverCard: Nothing? = null
        override val receiverName: Nothing? = null
        override val senderCard: Nothing? = null
        override val senderName: Nothing? = null
        override val address: Nothing? get() = null
        override val paymentType: Nothing? get() = null
        override val receiverAmount: Nothing? get() = null
        override val senderAmount: Nothing? get() = null
    }
