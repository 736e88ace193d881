package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import uz.gallenex.common.card.manager.base.AbstractCard as ManagerAbstractCard
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.transfers.flow.analytics.TransferEntryPoint
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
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
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

/**
 * The screens that the transfers flow's navigator ([MyIdNavigatorImpl]) pushes on its router: each
 * makes the fragment of one screen from the arguments the navigator has.
 */
object MyScreen {
    /** The installment flow's screens (its P2P form, a new issue, a review's stage or result). */
    fun InstallmentFlow(args: InstallmentFlowArgs, factory: FragmentFactory): Fragment = InstallmentFlowNavigator.Factory.newInstance(args)
    fun PinDialog(args: InstallmentFlowArgs, router: FragmentFactory): Fragment = InstallmentFlow(args, router)
    fun ErrorFlow(args: InstallmentFlowArgs, factory: FragmentFactory): Fragment = InstallmentFlow(args, factory)
    fun WebFlow(factory: FragmentFactory, args: InstallmentFlowArgs): Fragment = InstallmentFlow(args, factory)
    fun DelayStepScreen(args: InstallmentFlowArgs, screen: FragmentFactory): Fragment = InstallmentFlow(args, screen)

    /** The card-to-card form: from [card] (or the card picked on the form) to the card number [token] of [name], which the transfer names the card by. */
    fun TransferParamsCommand(router: FragmentFactory, card: AbstractCard?, token: String?, name: String?): Fragment =
        P2PTransferHelper.createTransferFragmentWithHolder(token.orEmpty(), name.orEmpty(), token.orEmpty(), name.orEmpty()).apply {
            card?.let { requireArguments().putParcelable("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender", it) }
        }

    /** The transfers flow from a card or wallet to the card number [token]. */
    fun TransferScreenFactoryForTest(screen: FragmentFactory, card: AbstractCard?, source: String, token: String?): Fragment =
        transfersFlow(card, token, source)
    fun TransferScreenFactory(screen: FragmentFactory, wallet: AbstractWallet?, source: String, token: String?): Fragment =
        transfersFlow(wallet, token, source)

    /** The transfers flow between the user's own cards, from [card]. */
    fun CardSelectCommand(screen: FragmentFactory, card: ManagerAbstractCard?, source: String): Fragment =
        FragmentDepsHost.Factory.create(TransfersFlowArg(TransfersType.P2P, card, null, null, TransferEntryPoint.fromName(source)))

    private fun transfersFlow(sender: android.os.Parcelable?, pan: String?, source: String): Fragment =
        FragmentDepsHost.Factory.create(
            TransfersFlowArg(TransfersType.P2P, sender, pan?.let { PanArgument(it) }, null, TransferEntryPoint.fromName(source)),
        )

    /** The card picker (the sheet that [CardSelectDialog.show] opens), its choice going to [selectionListener]. */
    fun CardSelectFragmentFactory(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        selectionListener: CardSelectLauncher.SelectionListener,
        handler: MyIdNavigator,
        screen: FragmentFactory,
    ): Fragment {
        fragmentManager.setFragmentResultListener("request.balance.holder", lifecycleOwner) { _, result: Bundle ->
            (result.getParcelable<android.os.Parcelable>("card.balance.holder") as AbstractCard?)?.let { return@setFragmentResultListener selectionListener.onCardSelected(it) }
            (result.getParcelable<android.os.Parcelable>("wallet.balance.holder") as AbstractWallet?)?.let { selectionListener.onWalletSelected(it) }
        }
        return CardSelectDialog().apply {
            arguments = bundleOf("arg.type" to CardSelectLauncher.Type.CARD, "screen_from" to handler.javaClass.simpleName)
        }
    }

    /** The card scanner, the scanned number going to [listener]. */
    internal fun OpenCardScanCommand(listener: CardScanDialogFragment.CardScanListener): Fragment = CardScanDialogFragment().also { it.listener = listener }

    /**
     * Flow steps that no file gives a screen for (a cleared or refreshed flow, the keyboard, the
     * transfer, success, waiting, empty and confirmation steps, back and close): the transfers flow
     * never opens them; each is an empty screen.
     */
    fun ClearState(factory: FragmentFactory): Fragment = Fragment()
    fun RefreshData(factory: FragmentFactory): Fragment = Fragment()
    fun ShowKeyboard(factory: FragmentFactory): Fragment = Fragment()
    fun TransferFlow(factory: FragmentFactory): Fragment = Fragment()
    fun SuccessFlow(factory: FragmentFactory): Fragment = Fragment()
    fun ClosePaymentFlowCommand(factory: FragmentFactory): Fragment = Fragment()
    fun BackCommand(factory: FragmentFactory): Fragment = Fragment()
    fun PendingFlow(factory: FragmentFactory): Fragment = Fragment()
    fun EmptyFlow(factory: FragmentFactory): Fragment = Fragment()
    fun PaymentConfirmCommand(factory: FragmentFactory): Fragment = Fragment()
}

/** A transfer to a card opens the transfers flow instead of the card-to-card form. Off by default. */
val SdkFeatureKey.TRANSFER: IdentifiedItem3<BooleanFlag>
    get() = transferFlowFlag

/** "Between my cards" hands the converted card to the transfers flow instead of the card picker. Off by default. */
val SdkFeatureKey.WalletCardBinder: IdentifiedItem3<BooleanFlag>
    get() = walletCardBinderFlag

private val transferFlowFlag = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "transfer_flow"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

private val walletCardBinderFlag = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "wallet_card_binder"
    override val item: BooleanFlag get() = BooleanFlag(false)
}


/** Posts [value] to the screens that observe [tag]. */
fun NavResultWire.post(tag: String, value: NavResult) = publish(tag, value)

/** The info dialog with [code] (its layout's texts for the known codes), [title] and [message]. */
fun InfoDialog.Companion.newInstance(code: Int, title: String?, message: String?): InfoDialog =
    InfoDialog.InfoDialogBuilder.create(code, title, message)

/** A wallet picked on the card picker, posted as the "card_selected" result beside [CardItemHolder]. */
class WalletSelectedResult(val wallet: AbstractWallet) : NavResult

/**
 * The conversions of a legacy card or wallet into the card manager's types, which the transfers
 * flow takes: the legacy models have no counterpart among the card manager's models in this
 * build, so each gives no card.
 */
object AbstractCardVisitor {
    object Analytics {
        val cardVisitor: CardVisitor<Unit, ManagerAbstractCard?> = object : CardVisitor<Unit, ManagerAbstractCard?> {
            override fun visitAnorMasterCard(card: AnorMasterCard, input: Unit): ManagerAbstractCard? = null
            override fun visitAnorUzCard(card: AnorUzCard, input: Unit): ManagerAbstractCard? = null
            override fun visitHumoCard(card: HumoCard, input: Unit): ManagerAbstractCard? = null
            override fun visitAnorInstallmentCard(card: AnorInstallmentCard, input: Unit): ManagerAbstractCard? = null
            override fun visitUzCard(card: UzCard, input: Unit): ManagerAbstractCard? = null
            override fun visitAnorTriaCard(card: AnorTriaCard, input: Unit): ManagerAbstractCard? = null
            override fun visitVisaCard(visaCard: VisaCard, input: Unit): ManagerAbstractCard? = null
        }
    }
}

object AbstractWalletVisitor {
    object Analytics {
        val walletVisitor: WalletVisitor<Unit, ManagerAbstractCard?> = object : WalletVisitor<Unit, ManagerAbstractCard?> {
            override fun visitAnorWallet(wallet: AnorWallet, arg: Unit): ManagerAbstractCard? = null
            override fun visitCashbackWallet(wallet: CashbackWallet, arg: Unit): ManagerAbstractCard? = null
        }
    }
}
