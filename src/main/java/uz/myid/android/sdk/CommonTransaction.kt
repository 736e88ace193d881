/*
 * Serializable transaction record implementing History2; only amount, canFavourite, canRepeat, id
 * and inAppTrans have no defaults, and every other field falls back to null or
 * TransactionType.Unknown.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName replaces the class name as the serial name, and the Contextual date needs a
 * LocalDateTime serializer registered in the serializers module used.
 */
@Serializable
@SerialName("uz.gallenex.feature.monitoring.history.list.data.datasource.rest.response.transaction.CommonTransactionResponse")
class CommonTransaction(
    override val amount: String,
    val canFavourite: Boolean,
    val canRepeat: Boolean,
    val cardBankName: String? = null,
    val cardType: CardType? = null,
    override val currency: String? = null,
    @Contextual
    override val date: LocalDateTime? = null,
    val id: Long,
    val inAppTrans: Boolean,
    override val logoUrl: TransactionIcon? = null,
    val maskedPan: String? = null,
    val mcc: String? = null,
    val merchant: String? = null,
    val outletName: String? = null,
    val status: String? = null,
    val terminal: String? = null,
    val transactionExternalId: String? = null,
    override val transactionType: TransactionType = TransactionType.Unknown,
): History2
