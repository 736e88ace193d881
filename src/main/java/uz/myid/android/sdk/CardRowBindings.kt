/*
 * Binds the card list's row layouts and fills the card and wallet rows. Each binding looks its
 * views up once, when bind runs, so a layout without an expected view fails there and not on first
 * use. CardRowBinder and WalletRowBinder are visitors: each card or wallet type's visit forwards
 * to one shared bind, so every type fills the row the same way.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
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

/** The views of item_card_loading: a loading row under a shimmer. */
class ItemCardLoadingBinding private constructor(private val rootView: ShimmerFrameLayout) : ViewBinding {
    /**
     * Returns the root as ShimmerFrameLayout, so the shimmer's own methods can be called without a
     * cast.
     */
    override fun getRoot(): ShimmerFrameLayout = rootView

    companion object {
        /**
         * The cast throws ClassCastException when the view given is not a ShimmerFrameLayout; no
         * child view is looked up.
         */
        @JvmStatic
        fun bind(view: View): ItemCardLoadingBinding = ItemCardLoadingBinding(view as ShimmerFrameLayout)
    }
}

/** The views of item_header: a section header of a card list. */
class ItemHeaderBinding private constructor(@JvmField val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when no view with this id is under the root.
     */
    val textHeader: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.textHeader)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemHeaderBinding = ItemHeaderBinding(view)
    }
}

/** The header row binding under the name its holder gives it. */
typealias ListItemBinding = ItemHeaderBinding

/** The views of item_abstract_card: a card's or wallet's name, number and balance. */
class ItemBinding2 private constructor(private val rootView: View) : ViewBinding {
    /**
     * All three lookups run in the constructor, so one missing id makes bind throw.
     */
    val textCardName: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.textCardName)
    val textCardNumber: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.textCardNumber)
    val textCardBalance: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.textCardBalance)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemBinding2 = ItemBinding2(view)
    }
}

/** Fills a card row: every kind of card shows its name, masked number and balance. */
object CardRowBinder : CardVisitor<ItemBinding2, Unit> {
    /**
     * Shared by every visit below; the card's own class is not looked at.
     */
    private fun bind(card: AbstractCard, row: ItemBinding2) {
        row.textCardName.text = card.name
        row.textCardNumber.text = card.maskedPan
        // Only a Payable card gets a balance; any other card, or a null amount, leaves null text,
        // which a TextView shows as empty.
        row.textCardBalance.text = (card as? Payable)?.amount?.formatAmount()
    }

    /**
     * Every card type gets the same fill; the visitor hands back Unit.
     */
    override fun visitAnorMasterCard(card: AnorMasterCard, input: ItemBinding2) = bind(card, input)
    override fun visitAnorUzCard(card: AnorUzCard, input: ItemBinding2) = bind(card, input)
    override fun visitHumoCard(card: HumoCard, input: ItemBinding2) = bind(card, input)
    override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: ItemBinding2) = bind(card, input)
    override fun visitUzCard(card: UzCard, input: ItemBinding2) = bind(card, input)
    override fun visitAnorTriaCard(card: AnorTriaCard, input: ItemBinding2) = bind(card, input)
    override fun visitVisaCard(visaCard: VisaCard, input: ItemBinding2) = bind(visaCard, input)
}

/** Fills a wallet row: its name, account and balance. */
object WalletRowBinder : WalletVisitor<ItemBinding2, Unit> {
    private fun bind(wallet: AbstractWallet, row: ItemBinding2) {
        row.textCardName.text = wallet.name
        // A wallet shows its account in the number slot instead of a masked card number.
        row.textCardNumber.text = wallet.account
        // Same balance rule as cards: a wallet that is not Payable shows no balance.
        row.textCardBalance.text = (wallet as? Payable)?.amount?.formatAmount()
    }

    override fun visitAnorWallet(wallet: AnorWallet, arg: ItemBinding2) = bind(wallet, arg)
    override fun visitCashbackWallet(wallet: CashbackWallet, arg: ItemBinding2) = bind(wallet, arg)
}
