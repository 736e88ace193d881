/*
 * Handles one click in several ways, chosen by the integer type given at construction. Type 0
 * builds a PDF for a credit offer. Type 1 toggles the second contact field and sends analytics
 * events. Type 2 saves a cheque inside a coroutine. Type 3 starts a card scan. Any other type
 * opens the card picker dialog. The three untyped arguments mean something different in each
 * branch and are cast without checks, so a mismatched type and argument set throws
 * ClassCastException on click.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class ClickHandler(
    private val type: Int,
    private val view: Any,
    private val payload: Any?,
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Branches 0 to 3 take the fragment in view, but the fallback branch takes the host
        // fragment in extra.
        when (type) {
            0 -> {
                val frag = view as CreditStatusFragment3
                val item = payload as SingleCreditModel
                val offer = extra as ElmaOffer

                item.id
                // The file name joins product_id with a random number from 0 to 100000, both ends
                // included, so product_id "7" and a draw of 42 give "742".
                frag.generatePdf(
                    "${offer.product_id}${Random.nextInt(0..100000)}",
                    offer,
                    "IUKMICROLOAN"
                )
            }

            1 -> {
                val fragment = view as CreditMicrodebtFormFragment
                val flow = payload as String
                val screenFrom = extra as String
                // The toggle event is sent on every click, before the flag changes.
                CreditMicrodebtFormFragment.apiService.track(
                    ContactToggleClickEvent(
                        flow
                    )
                )

                // This flips the flag, so the shown event below fires only on clicks that make the
                // field visible, not on those that hide it.
                fragment.isContact2Visible.set(!fragment.isContact2Visible.get())

                if (fragment.isContact2Visible.get()) {
                    CreditMicrodebtFormFragment.apiService.track(
                        ContactFieldShownEvent(
                            flow,
                            screenFrom
                        )
                    )
                }
            }

            2 -> {
                val fragment = view as AsiaPayChequeFragment
                val chequeModel = payload as AsiaPayTransactionsChequeArg
                val binding = extra as AsiaPayChequeBinding

                // The view lifecycle scope ties the work to the fragment's view, so it is
                // cancelled when that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ChequePdfSaver(fragment, chequeModel, binding)
                }
            }

            3 -> {
                val fragment = view as CardScanDialogFragment
                val brand = payload as String?
                val flow = extra as String


                val tracker = CardScanDialogFragment.tracker
                tracker.track(MicroloanAddCardScanEvent())
                tracker.track(AnalyticsScreenEvent("addnew_bottomsheet_cam"))
                tracker.track(
                    AnalyticsScreenEvent(
                        "scan_view"
                    )
                )


                // Only the exact brand "INSTALLMENT" takes the installment path, with flow as its
                // session id; every other value, null included, scans a plain card.
                if (brand == "INSTALLMENT") {
                    fragment.mrzScanLauncher.launch(
                        CardScanContract.MrzType.InstallmentCard(
                            sessionId = flow,
                            labelFlow = "Scanner Dialog"
                        )
                    )
                } else {
                    // This uses the fragment's own cardBrand, not the brand passed in payload.
                    fragment.mrzScanLauncher.launch(
                        CardScanContract.MrzType.Card(
                            cardBrand = fragment.cardBrand, labelFlow = "Scanner Dialog"
                        )
                    )
                }
            }
            else -> {
                val flow = view as String
                val screenFrom = payload as String
                val fragment = extra as CardPickerHostFragment
                // This list is passed to the picker as the "filterWallet" argument.
                val filterWallet = arrayListOf("22616000", "20206000")
                val selectCard = MyCardsDialogFragment()
                val bundle = Bundle()
                // The picker receives wallets and cards but not installment products.
                bundle.putBoolean("includeWalets", true)
                bundle.putBoolean("includeRasrochka", false)
                bundle.putBoolean("includeCards", true)
                bundle.putStringArrayList("filterWallet", filterWallet)
                bundle.putString("flow", flow)
                // "screen" is set to null explicitly, while screen_from carries the caller's
                // screen.
                bundle.putString("screen", null)
                bundle.putString("screen_from", screenFrom)
                selectCard.arguments = bundle
                // The dialog is shown on the activity's fragment manager, so it is not tied to the
                // host fragment's child manager; requireActivity throws if the host is detached.
                selectCard.show(fragment.requireActivity().supportFragmentManager, "selectCard")
            }
        }
    }
}
