/*
 * Handles clicks for credit, verification, home, cheque and payment screens; each branch reads its
 * screen from owner and two extra values from first and second. The secondary constructors place
 * their arguments in owner, first and second for kinds 6 and 4. Several branches record analytics
 * before acting. Kind 4 chooses between exporting a cheque PDF in a coroutine and downloading the
 * cheque, and kind 5 opens a card picker with optional filters.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * One listener shared by several screens; kind selects the branch and fixes what owner, first and
 * second must be, so a mismatch fails on cast.
 */
// Cases of the R8-merged ClickHandler5 that the built class cannot take (other versions' or SDK internals' classes, or members that the built classes they cast to lack); kept whole, out of the build.
class ClickHandler5Unused(
    @JvmField val owner: Fragment,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * Stores the dialog as owner, the url as first and the token as second, with kind 6.
     */
    constructor(url: String, token: String, dialog: PdfViewerDialog) :
        this(dialog, url, token, 6)
    /**
     * Keeps the nullable source in first so that kind 4 can compare it with the two known sources;
     * the result goes in second.
     */
    constructor(source: String?, fragment: ChequeDialogFragment, result: P2PResult) :
        this(fragment, source, result, 4)

    /**
     * Only kind 3 uses the clicked view, and it asserts that the view is non-null.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as AddCreditCardFragment
                val flow = first as String
                val screenFrom = second as String
                AddCreditCardFragment.analytics().track(MicroloanAddCardSelector2())
                AddCreditCardFragment.analytics().track(MicroloanAddCardSelectorClick(flow))
                val dialog = CardSelectDialogFragment()
                // Passes the flow and the screen it came from to the selector as arguments.
                dialog.arguments = BundleUtils.bundleOf(Pair("flow", flow), Pair("screen_from", screenFrom))
                val childFragmentManager = fragment.childFragmentManager
                // The tag lookup keeps a second tap from stacking another card selector on top of
                // one already shown.
                if (childFragmentManager.findFragmentByTag("CardSelectDialog") == null) {
                    dialog.show(childFragmentManager, "CardSelectDialog")
                }
            }
            1 -> {
                val fragment = owner as CreditStatusFragment3
                val model = first as SingleCreditModel
                val offer = second as ElmaOffer
                model.id
                val productId = offer.product_id
                val range = IntRange(0, 100_000)
                fragment.generatePdf("$productId" + kotlin.ranges.f.j(RandomSource.DEFAULT, range), offer, "GRAFIK_MICROLOAN")
            }
            2 -> {
                val fragment = owner as FaceVerificationResultFragment
                val hashCode = first as String
                val pinfl = second as String
                // Records the success event and steps before handing the hash code and pinfl to
                // the navigator.
                fragment.sendEvent(VerificationEvent.SUCCESS_NEXT_CLICK, null)
                fragment.eventBus().track(CheckSuccessRoute())
                fragment.eventBus().track(CheckSuccessStep())
                fragment.navigator.navigateNext(hashCode, pinfl)
            }
            3 -> {
                val fragment = owner as HomeFragment
                val action = first as String
                val itemHomeActionBtnBinding = second as ItemHomeActionBtnBinding
                HomeFragment.eventDispatcher().track(MainWidgetClickEvent(action))
                ViewEffects.play(200L, view!!)
                // The action is posted on the button's own view with a 250 ms delay, after the
                // view effect has started.
                itemHomeActionBtnBinding.actionView.postDelayed(HomeDelayedAction(fragment, 1), 250L)
            }
            4 -> {
                val source = first as String?
                val fragment = owner as ChequeDialogFragment
                val result = second as P2PResult
                // Only the two known sources log a widget event, each with the download button's
                // id; any other source, or null, logs nothing.
                if (source == "from_cross_conversion") {
                    val tracker = ChequeDialogFragment.eventBus()
                    val id = fragment.binding.downloadButton.id
                    tracker.track(CrossConversionWidget(id))
                } else if (source == "from_master_exchange") {
                    val tracker = ChequeDialogFragment.eventBus()
                    val id = fragment.binding.downloadButton.id
                    tracker.track(MasterExchangeEvent(id))
                }
                // A result that already holds a cheque is exported as a PDF in place; without one,
                // the cheque is downloaded, and below API 29 only after a storage permission
                // check.
                if (result.sender.cheque != null) {
                    // The export starts only when the progress bar's visibility is 8, and the next
                    // lines set it to 0, so repeated taps while it shows start no second export.
                    if (fragment.binding.progressBar.visibility == 8) {
                        val cheque = result.sender.cheque
                        if (cheque != null) {
                            fragment.binding.downloadIcon.visibility = 8
                            fragment.binding.downloadText.visibility = 8
                            fragment.binding.progressBar.visibility = 0
                            // The export coroutine runs on a scope derived from the fragment's
                            // view lifecycle owner and receives the fragment and the cheque.
                            CoroutineScope.launch(
                                fragment.viewLifecycleOwner.toLifecycleFlow(),
                                null,
                                null,
                                ExportChequePdfCoroutine(fragment, cheque, null),
                                3
                            )
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    fragment.downloadCheque(false)
                } else if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == 0
                ) {
                    fragment.downloadCheque(false)
                } else {
                    // Below API 29 and without the write permission, asks for it under request
                    // code 12550; the download then waits for the permission result.
                    fragment.requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        12550
                    )
                }
            }
            5 -> {
                val payFragment2 = owner as PayFragment2
                // In the event map a null category id stays null, while a null jsonContent turns
                // the recipient id into the string "null" through toString on a nullable value.
                val cardFilter = first as CardFilter?
                val walletFilter = second as WalletFilter?
                PayFragment2.analytics().track(
                    AnalyticsEvent(
                        AnalyticsEventName.OPLATA_BOTTOMSHEET_CARDS,
                        false,
                        MapUtils.toMap(
                            Pair("category_id", payFragment2.viewModel.merchant.categoryId?.toString()),
                            Pair("merchant_id", payFragment2.viewModel.merchant.id.toString()),
                            Pair("recipient_id", payFragment2.viewModel.merchant.jsonContent?.id.toString())
                        )
                    )
                )
                // Opens the card selector in SUM mode; either filter may be null.
                launch(
                    payFragment2.cardSelectLauncher,
                    payFragment2,
                    CardSelectLauncher.Type.SUM,
                    cardFilter,
                    walletFilter
                )
            }
        }
    }
}
