/*
 * Maps each card and wallet type to a drawable resource id by visiting it, so callers get an icon
 * without checking types themselves. The Unit input is ignored. The same object also serves as a
 * boolean feature flag that has a fixed id and reports false.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.anormobile.retail.R

object WithdrawalFeatureKey : CardVisitor<Unit, Int>, WalletVisitor<Unit, Int>, FeatureFlag<BooleanFlagValue> {
    override fun visitUzCard(card: UzCard, input: Unit): Int = R.drawable.ic_uzcard

    override fun visitHumoCard(card: HumoCard, input: Unit): Int = R.drawable.ic_humo

    override fun visitVisaCard(card: VisaCard, input: Unit): Int = R.drawable.ic_visa

    override fun visitAnorWallet(wallet: AnorWallet, input: Unit): Int = R.drawable.ic_wallet

    /**
     * Both wallet kinds resolve to the same wallet icon.
     */
    override fun visitCashbackWallet(wallet: CashbackWallet, input: Unit): Int = R.drawable.ic_wallet

    override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit): Int = R.drawable.ic_mastercard

    /**
     * This visit and the next two return the same drawable as visitHumoCard.
     */
    override fun visitAnorUzCard(card: AnorUzCard, input: Unit): Int = R.drawable.ic_humo

    override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit): Int = R.drawable.ic_humo

    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit): Int = R.drawable.ic_humo

    /**
     * A fresh BooleanFlagValue(false) is returned on each call.
     */
    override fun value(): BooleanFlagValue = BooleanFlagValue(false)

    /**
     * The id is a fixed string, so any lookup by this key must match it exactly.
     */
    override fun getId(): String = "enable_new_microloans_flow"
}
