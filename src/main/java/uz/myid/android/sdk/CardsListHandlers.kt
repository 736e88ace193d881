package uz.myid.android.sdk

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/** Hands the loaded wallets to both wallet lists of the cards list page; no wallets is an empty list. */
class WalletsConsumer(private val fragment: CardsListFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val wallets = (value as List<Wallet>?).orEmpty()
        fragment.gridWalletsAdapter.submitList(wallets)
        fragment.linearWalletsAdapter.submitList(wallets)
    }
}

/** Shows the not-a-client notice under the cards list while the client's role is not a client's. */
class FooterHandler(
    private val binding: CardsBinding,
    private val fragment: CardsListFragment,
) : (Any?) -> Unit {
    override fun invoke(role: Any?) {
        if (!fragment.isAdded) return
        binding.roleNotClientView.visibility =
            if (role == AppConstants.ClientRole.ROLE_NOT_CLIENT) View.VISIBLE else View.GONE
    }
}

/** The dialogs that screens open without a fragment of their own. */
object DialogUtils {
    /** Asks [message] as a yes/no question; the answer goes to [listener]. */
    fun result(context: Context, message: String, listener: ConfirmDialog.Listener) {
        val activity = context as? FragmentActivity ?: return
        ConfirmDialog(message, "", listener).show(activity.supportFragmentManager, "confirm_dialog")
    }
}

/** The app's sections, as analytics records the user opening them. */
enum class NavigationSection { CARDS, TRANSFERS }

fun Analytics.trackSection(section: NavigationSection) {
    AppContainer.getContainer().analytics().track(section)
}

fun Analytics.openSection(section: NavigationSection) = trackSection(section)

/** A card as the transfers flow's sender or receiver: the card model itself, which is parcelable. */
object CardParcelableVisitor : CardVisitor<Unit, android.os.Parcelable> {
    override fun visitAnorMasterCard(card: uz.gallenex.legacy.card.api.models.anor.AnorMasterCard, input: Unit) = card
    override fun visitAnorUzCard(card: uz.gallenex.legacy.card.api.models.anor.AnorUzCard, input: Unit) = card
    override fun visitHumoCard(card: uz.gallenex.legacy.card.api.models.card.HumoCard, input: Unit) = card
    override fun visitAnorInstallmentCard(card: uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard, input: Unit) = card
    override fun visitUzCard(card: uz.gallenex.legacy.card.api.models.card.UzCard, input: Unit) = card
    override fun visitAnorTriaCard(card: uz.gallenex.legacy.card.api.models.anor.AnorTriaCard, input: Unit) = card
    override fun visitVisaCard(visaCard: uz.gallenex.legacy.card.api.models.card.VisaCard, input: Unit) = visaCard
}

/** A wallet as the transfers flow's sender or receiver: the wallet model itself. */
object WalletParcelableVisitor : WalletVisitor<Unit, android.os.Parcelable> {
    override fun visitAnorWallet(wallet: uz.gallenex.legacy.card.api.models.wallet.AnorWallet, arg: Unit) = wallet
    override fun visitCashbackWallet(wallet: uz.gallenex.legacy.card.api.models.wallet.CashbackWallet, arg: Unit) = wallet
}

/** The wallet converter that the transfer launchers read from the analytics object. */
val Analytics.walletConverter: WalletVisitor<Unit, android.os.Parcelable> get() = WalletParcelableVisitor

/** A wallet through the analytics object's wallet converter, as the cards list calls it. */
fun uz.gallenex.legacy.card.api.base.AbstractWallet.transform(converter: Analytics, arg: Unit): android.os.Parcelable =
    transform(converter.walletConverter, arg)

/** A card model through [visitor], under the cards list's name for the card's transform. */
fun <I, O> uz.gallenex.legacy.card.api.base.AbstractCard.accept(visitor: CardVisitor<I, O>, arg: I): O =
    transform(visitor, arg)

/** The cards tab's pager, under the name that its list page pages it by. */
val MainCardsBinding.cardsPager get() = tabs

/**
 * Opens the transfers flow for a card or wallet pair found on the cards list. [initialType] is the
 * flow's type when the argument gives none.
 */
class TransfersLauncher(
    private val fm: androidx.fragment.app.FragmentManager,
    private val cardMapper: CardWalletMapper,
    private val sessionStore: ScreenNavigator,
    private val initialType: uz.gallenex.feature.transfers.flow.arg.TransfersType,
) {
    fun launch(arg: uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg) {
        UiUtils.openFragment(fm, FragmentDepsHost.Factory.create(arg), true, true)
    }
}
