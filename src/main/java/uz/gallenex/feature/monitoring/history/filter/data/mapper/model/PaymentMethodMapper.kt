/*
 * Converts cards and wallets into PaymentMethod objects for the history filter UI. Each
 * toPaymentMethod returns a Transformer4 whose lambda reads the receiver's fields and shortens its
 * number with a private masking helper. It picks a grey icon and a colour logo drawable by the
 * concrete card or wallet class, and leaves both null for classes it does not recognise.
 */
package uz.gallenex.feature.monitoring.history.filter.data.mapper.model

import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod
import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethodType
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.anormobile.retail.R
import uz.myid.android.sdk.Transformer4

private const val PAN_UI_SYMBOLS_COUNT = 4
private const val PAN_UI_SYMBOLS_COUNT_FOR_WALLET = 12
private const val PAN_UI_PREFIX = "··"

private fun AbstractCard.getPaymentSystemIcon(): Int? = when (this) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_grey
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
    else -> null
}

private fun AbstractCard.getPaymentSystemLogo(): Int? = when (this) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_color
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_color
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_color
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_color
    else -> null
}

/**
 * Only the two known wallet classes get drawables, so any other AbstractWallet gets null for both
 * icon and logo.
 */
private fun AbstractWallet.getPaymentSystemIcon(): Int? = when (this) {
    is AnorWallet -> R.drawable.ic_payment_system_wallet_grey
    is CashbackWallet -> R.drawable.ic_payment_system_cashback_wallet_grey
    else -> null
}

private fun AbstractWallet.getPaymentSystemLogo(): Int? = when (this) {
    is AnorWallet -> R.drawable.ic_payment_system_wallet_color
    is CashbackWallet -> R.drawable.ic_payment_system_cashback_wallet_color
    else -> null
}

/**
 * Null or blank input gives an empty string. Otherwise only the last four characters follow the
 * dot prefix, so "8600123456781234" becomes "·· 1234".
 */
private fun String?.toMaskedPan(): String {
    if (this == null || isNullOrBlank()) return ""
    val maskedPan = substring(length - PAN_UI_SYMBOLS_COUNT, length)
    return "$PAN_UI_PREFIX $maskedPan"
}

private fun String?.toMaskedPanForWallet(): String {
    if (this == null || isNullOrBlank()) return ""
    // Wallet numbers keep twelve trailing characters instead of four, so the account
    // "12345678901234567890" becomes "·· 901234567890".
    val maskedPan = substring(length - PAN_UI_SYMBOLS_COUNT_FOR_WALLET)
    return "$PAN_UI_PREFIX $maskedPan"
}

/**
 * Картадан UI-ға тән объектке ауыстырушы.
 */
fun AbstractCard.toPaymentMethod(): Transformer4<AbstractCard, PaymentMethod> {
    return Transformer4 {
        PaymentMethod(
            id = token,
            maskedPan = maskedPan.toMaskedPan(),
            name = name,
            paymentSystemIcon = getPaymentSystemIcon(),
            paymentSystemLogo = getPaymentSystemLogo(),
            type = PaymentMethodType.CARD
        )
    }
}

/**
 * Walletтан UI-ға тән объектке ауыстырушы.
 */
fun AbstractWallet.toPaymentMethod(): Transformer4<AbstractWallet, PaymentMethod> {
    return Transformer4 {
        PaymentMethod(
            id = account,
            maskedPan = account.toMaskedPanForWallet(),
            name = name,
            paymentSystemIcon = getPaymentSystemIcon(),
            paymentSystemLogo = getPaymentSystemLogo(),
            type = PaymentMethodType.WALLET
        )
    }
}
