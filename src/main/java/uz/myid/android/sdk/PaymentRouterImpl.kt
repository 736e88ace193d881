/*
 * Carries out payment-flow navigation through the screen navigator and passes results between
 * screens through navResultWire using string keys. Each method that opens a screen for a result
 * pushes it and then returns an observer on the key that screen's result is later put under. The
 * matching put methods (accept, openDetails, the error dialog callback) write to those keys.
 * Receipts are shown as a dialog on a caller-given fragment manager instead of through the
 * navigator.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs

class PaymentRouterImpl(
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire,
    private val payResponseMapper: ChequeModelMapper
) : PaymentRouter, ScreenCallbacks5, ModelConsumer<TransferConfirmationNavResult> {

  override fun loadScreen(result: SelectCardResultData): ResultLoader<NavResult> {
    // The result is stored before observing the same key, so the returned loader can see it.
    navResultWire.put("SelectCardResult", result)
    return navResultWire.observe("SelectCardResult")
  }

  override fun showMessage(result: AddNewCardNavResult) {
    // A null screen is pushed before the home screen is pushed as single.
    router.pushScreen(null)
    router.pushScreenSingle(FragmentScreen.create(ScreenFactoryHub(11)))
  }

  override fun accept(result: TransferConfirmationNavResult) {
    // This feeds the loader returned by openTransferConfirmation, which observes this same key.
    navResultWire.put("InstallmentTransferConfirmation", result)
  }

  override fun close2() {
    router.popToRoot()
  }

  override fun goToHome() {
    FragmentScreen.create(ScreenFactoryHub(11)).also(router::pushScreenSingle)
  }

  override fun openInstallmentSelectOption(args: SelectOptionArgs): ResultLoader<NavResult> {
    FragmentScreen.create(CallbackDispatcher(args, 8)).also(router::pushScreenSingle)
    return navResultWire.observe("InstallmentSelectOption")
  }

  override fun openTransferConfirmation(args: TransferConfirmationArgs): ResultLoader<NavResult> {
    FragmentScreen.create(InstallmentNavFactory15(args, 10)).also(router::pushScreenSingle)
    return navResultWire.observe("InstallmentTransferConfirmation")
  }

  override fun showPaymentCheque(args: ShowChequeArgs) {
    // The sender's account is shown masked to its first six and last four digits, and a missing
    // sender name becomes an empty string.
    val cheqData = payResponseMapper.toChequeModel(args.checkDto)
    ChequeReceiptFragment.newInstance(
            args.checkDto.sender?.name ?: "",
            PanUtils.maskPanFirst6Last4(args.checkDto.sender?.data?.account),
            cheqData,
            args.extras,
            false
        )
        .also { f ->
          // Clear the back stack once the receipt is done
          f.onDone = {
            if (args.fragmentManager.backStackEntryCount > 0) {
              // Runs only when there are back stack entries to hide.
              setFragmentVisibility(args.fragmentManager, mask = 0, visible = false)
            }
          }
        }
        .show(args.fragmentManager, ChequeReceiptFragment::class.java.name)
  }

  override fun close() {
    // Does the same as close2.
    router.popToRoot()
  }

  override fun showErrorDialog(message: String?): ResultLoader<NavResult> {
    // The dialog's callback puts ErrorDialogResult under the key that the returned loader
    // observes.
    CoroutineLauncher2.launch(message, { navResultWire.put("result.error.dialog", ErrorDialogResult) })
        .also(router::pushScreenSingle)
    return navResultWire.observe("result.error.dialog")
  }

  override fun openDetails(result: CardWrapper) {
    // Nothing is opened here; the card is only published under "result.card.selected".
    navResultWire.put("result.card.selected", result)
  }
}
