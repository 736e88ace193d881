package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet

/** Kind of a conversion side; its name is what the conversion request carries. */
enum class SideType { CARD, WALLET }

/** The account a side draws on: its number, and the token whose balance is refreshed afterwards. */
data class SideAccount(
    val number: String,
    val label: String?,
)

/**
 * One side of a cross conversion, as the screen shows it and the request sends it; [balance] is
 * in major units.
 */
data class CardSideModel(
    val name: String,
    val number: String,
    val cardNumber: String,
    val iconRes: Int,
    val balance: Double,
    val currency: Currency,
    val account: SideAccount,
    val type: SideType,
    val isAccountLinked: Boolean,
)

/** Turns any card into a conversion side; cards are linked to their account, so no token is left pending. */
class CardToSideMapper : CardVisitor<Unit, CardSideModel> {
    private fun side(card: AbstractCard): CardSideModel = CardSideModel(
        name = card.name,
        number = card.maskedPan,
        cardNumber = card.maskedPan,
        iconRes = card.transform(CardIconVisitor, Unit),
        balance = card.amount.value / 100.0,
        currency = card.amount.currency,
        account = SideAccount(card.identifier, card.token),
        type = SideType.CARD,
        isAccountLinked = true,
    )

    override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit) = side(card)
    override fun visitAnorUzCard(card: AnorUzCard, input: Unit) = side(card)
    override fun visitHumoCard(card: HumoCard, input: Unit) = side(card)
    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit) = side(card)
    override fun visitUzCard(card: UzCard, input: Unit) = side(card)
    override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit) = side(card)
    override fun visitVisaCard(visaCard: VisaCard, input: Unit) = side(visaCard)
}

/** Turns a wallet into a conversion side; a wallet's balance is refreshed by its label after a conversion. */
class WalletToSideMapper : WalletVisitor<Unit, CardSideModel> {
    private fun side(wallet: AbstractWallet): CardSideModel = CardSideModel(
        name = wallet.name,
        number = wallet.account,
        cardNumber = wallet.account,
        iconRes = R.drawable.ic_wallet,
        balance = wallet.amount.value / 100.0,
        currency = wallet.amount.currency,
        account = SideAccount(wallet.account, wallet.label),
        type = SideType.WALLET,
        isAccountLinked = false,
    )

    override fun visitAnorWallet(wallet: AnorWallet, arg: Unit) = side(wallet)
    override fun visitCashbackWallet(wallet: CashbackWallet, arg: Unit) = side(wallet)
}
