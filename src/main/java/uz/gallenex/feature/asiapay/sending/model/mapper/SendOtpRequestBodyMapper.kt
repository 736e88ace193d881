/*
 * Turns the transfer state into the OTP send request body string. It returns null when the sender,
 * the user limit or either amount is missing. Both amounts are scaled by 100, and the sender
 * fields come from whether the holder is a card or a wallet. The recipient's card number is paired
 * with the scaled ruble amount. The result is the string returned by Yi2.d.c for
 * SendOtpRequestModel's serializer and the built model.
 */
package uz.gallenex.feature.asiapay.sending.model.mapper

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.feature.asiapay.sending.model.network.SendOtpReceiver
import uz.gallenex.feature.asiapay.sending.model.network.SendOtpRequestModel
import uz.gallenex.feature.asiapay.sending.model.network.SendOtpSender
import uz.myid.android.sdk.AsiaPayTransferState
import uz.myid.android.sdk.Yi2

private const val HUNDRED = 100.00

private const val ACCOUNT = "ACCOUNT"
private const val TOKEN = "TOKEN"
const val UZCARD = "UZCARD"
const val HUMO = "HUMO"

internal fun AsiaPayTransferState.toSendOtpRequestBody(): String? {
    return sender?.let { holderModel ->
        userLimitModel?.let { limitModel ->
            val uzs = uzsAmount
            val rub = rubAmount

            // This return leaves the whole function, not just the let block, so a null or empty
            // amount makes the result null.
            if (uzs.isNullOrEmpty() || rub.isNullOrEmpty()) return null

            // The UZS amount is parsed as a whole number before scaling, e.g. "1500" becomes
            // 150000.
            val uzsAmountTiyin = (uzs.toLong() * HUNDRED).toLong()
            // Rounded rather than truncated, since the double product can fall just below the
            // integer, e.g. 0.29 * 100.
            val rubAmountTiyin = Math.round(rub.toDouble() * HUNDRED)

            // Field about sender
            val senderAmountType = holderModel.amount.b.code.toString()
            // Card is tested before wallet in every field below, so a holder matching both is
            // treated as a card.
            val senderCard = holderModel is AbstractCard
            val senderWallet = holderModel is AbstractWallet

            val senderToken = when {
                senderCard -> holderModel.token
                senderWallet -> holderModel.v()

                else -> ""
            }

            // Only cards send a credit card UUID, taken from g(). Wallets send null, and other
            // holders send an empty string.
            val senderCreditNumberUuid = when {
                senderCard -> holderModel.g()
                senderWallet -> null

                else -> ""
            }

            // A card sends its masked PAN here, while a wallet sends v(), the same value it uses
            // as its token.
            val senderAccountNumber = when {
                senderCard -> holderModel.maskedPan
                senderWallet -> holderModel.v()

                else -> ""
            }

            val senderTokenType = when {
                senderCard -> TOKEN
                senderWallet -> ACCOUNT

                else -> ""
            }

            val senderWalletName = when {
                senderCard -> holderModel.name
                senderWallet -> holderModel.l()

                else -> ""
            }

            // Card type follows the concrete class, not the card/wallet split. Anything other than
            // a Humo or UzCard holder, wallets included, is labelled ACCOUNT.
            val senderCardType = when (holderModel) {
                is AbstractHumoCard -> HUMO
                is AbstractUzCard -> UZCARD

                else -> ACCOUNT
            }

            val senderBody = SendOtpSender(
                amountType = senderAmountType,
                amount = uzsAmountTiyin,
                token = senderToken,
                creditCardNumberUuid = senderCreditNumberUuid,
                accountNumber = senderAccountNumber,
                tokenType = senderTokenType,
                cardName = senderWalletName,
                cardType = senderCardType,
            )

            // Field about receiver
            val receiverCardNumber = recipientModel.value
            val receiverBody = SendOtpReceiver(
                amount = rubAmountTiyin,
                cardNumber = receiverCardNumber,
            )

            // orderId is left empty here, unlike the calculation request. The exchange rate comes
            // from the state and the commission rate from the limit model's ccyRate.
            val requestModel = SendOtpRequestModel(
                orderId = "",
                exchangeRate = rateExchange,
                rateCommission = limitModel.ccyRate,
                sender = senderBody,
                receiver = receiverBody,
            )
            Yi2.d.c(SendOtpRequestModel.serializer(), requestModel)
        }
    }
}
