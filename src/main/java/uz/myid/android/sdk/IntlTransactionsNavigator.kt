package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.feature.upt.flow.api.args.UptFlowArg
import uz.gallenex.feature.upt.flow.api.args.UptRootScreen
import uz.anormobile.retail.R

/**
 * The international transfers screen's navigator: opens the screen each store label names, or shows
 * its message in a status dialog. The flows whose screens are not in this build only log that.
 */
internal class IntlTransactionsNavigator(private val fragment: InternationalTransactionsFragment) {

    /** Refresh is the label a non-client gets: the transfers open after identification. */
    fun refresh() = showStatus(fragment.getString(R.string.please_wait), fragment.getString(R.string.available_after_identity))

    fun showVisaDirectUnavailable() = showStatus(fragment.getString(R.string.international_transfer_visa_direct_item_header), fragment.getString(R.string.coming_soon))

    fun showWesternUnionUnavailable() = showStatus(fragment.getString(R.string.international_transfer_western_union_item_header), fragment.getString(R.string.coming_soon))

    fun showError(message: String, errorText: String) = showStatus(message, errorText)

    fun showMissingWallet(title: String, message: String) = showStatus(title, message)

    /** MoneySend starts on the recipient card input, as its deep link opens it. */
    fun openMoneySend() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, InputCardFragment(), true, true)

    fun openContactTransaction() =
        TransferContactNavigator(fragment.requireActivity(), fragment.navigator()).showContactScreen(null)

    /** T-Bank starts on its receivers: a receiver picked there opens the transfer to them. */
    fun openTBank() = AmountFormatter.openFragment(
        fragment.requireActivity().supportFragmentManager,
        ReceiversFragment().apply { navigation = tbankNavigator() },
        true,
        true,
    )

    private fun tbankNavigator() = TBankNavigator(fragment.requireActivity().supportFragmentManager, fragment::requireContext)

    fun openAsiaPaySending() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, TransferToRussiaFragment(), true, true)

    fun openAsiaPayReceiving() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, AmountInputFragment(), true, true)

    fun openAsiaPayHistory() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, AsiaPayHistoryFragment(), true, true)

    fun openAstraSendSending() = Timber.w("The AstraSend sending flow is not in this build")

    /** AstraSend receiving starts on its input: the control number and the sender's country. */
    fun openAstraSendReceiving() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, ReceivingInputFragment(), true, true)

    /** AstraSend's history, its received transfers first. */
    fun openAstraSendHistory() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, AstraSendHistoryFragment(), true, true)

    /** Hermes sending starts on its receiver step (the country, the way of receiving, the receiver). */
    fun openHermesSending() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, HermesReceiverFragment(), true, true)

    /** Hermes's history: the sent transfers. */
    fun openHermesHistory() =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, HermesHistoryFragment(), true, true)

    /** UPT sending starts on the flow's sending root, the country step, as the profile's command opens it. */
    fun openUptSending() = AmountFormatter.openFragment(
        fragment.requireActivity().supportFragmentManager,
        UptFlowFragment().apply { setScreenArgs(UptFlowArg(UptRootScreen.Sending)) },
        true,
        true,
    )

    fun openUptReceiving() = Timber.w("The UPT receiving flow is not in this build")

    /** UPT's history (its sent transfers first) on the flow's history root, as SwitchCallback's case 10 opens it. */
    fun openUptHistory() = AmountFormatter.openFragment(
        fragment.requireActivity().supportFragmentManager,
        SwitchCallback(10).map(null) as UptFlowFragment,
        true,
        true,
    )

    private fun showStatus(title: String, message: String) =
        StatusDialog.start(fragment.childFragmentManager, title, message, fragment.getString(R.string.to_close))
}

/** The screen's navigator, under the name its event collector reads it by. */
internal val InternationalTransactionsFragment.navigator: IntlTransactionsNavigator
    get() = IntlTransactionsNavigator(this)

/**
 * The T-Bank screens' navigator (the receivers', the transfer's, the cheque's) on the fragment manager
 * they open in: a receiver's transfer, the currencies' adapter, back, and a dialog of text.
 */
internal class TBankNavigator(
    private val fragmentManager: FragmentManager,
    private val context: () -> Context,
) : ChildNavigator, TinkoffFragmentLauncher {

    override fun open(receiver: Arguments.Receiver) = AmountFormatter.openFragment(
        fragmentManager,
        InternationalTransferFragment().apply {
            arguments = bundleOf("argument" to receiver)
            navigation = this@TBankNavigator
            cardSelectLauncher = FragmentCardSelectLauncher(this)
        },
        true,
        true,
    )

    override fun createCurrencyAdapter(context: Context, items: List<*>) =
        CurrencyAutocompleteAdapter(context, items.filterIsInstance<CurrencyItem>())

    override fun close() = fragmentManager.popBackStack()

    override fun back() = close()

    override fun clear() = fragmentManager.popBackStack(ReceiversFragment::class.java.simpleName, 0)

    override fun show(fragmentManager: FragmentManager, tag: String) =
        StatusDialog.start(fragmentManager, context().getString(R.string.international_transfer_t_bank_item_header), tag, context().getString(R.string.to_close))
}
