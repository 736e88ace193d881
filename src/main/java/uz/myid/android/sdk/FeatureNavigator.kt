/*
 * Implements the feature router on top of a screen navigator and a navigation-result wire.
 * Identification opens an activity through an intent and returns a result loader tied to a fixed
 * key. The main flow and the PDF viewer are pushed as single screens. Going back to main either
 * resets the home tab or acts on the fragment back stack. A transfer cheque is built from the
 * sending argument as a list of label and value rows and shown as a fragment that carries those
 * rows in its arguments.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs
import uz.gallenex.feature.upt.flow.api.args.UptSendingChequeArg
import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment
import uz.anormobile.retail.R

class FeatureNavigator(
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire,
) : FeatureRouter {
    /**
     * The navigation is registered and its results are read under the same key, so both uses of
     * that key must change together.
     */
    override fun openIdentification(activity: FragmentActivity): ResultLoader<NavResult> {
        val intent = Intent(activity, RemoteIdentificationActivity::class.java)
        intent.putExtra(
            "key_remote_identification_feature_params",
            RemoteIdentificationFeatureParams(
                RemoteIdentificationEntryFlow.WithOutCongratulation
            )
        )

        val navigation = IntentNavigation(intent)

        val resultKey = "user_identification"

        navResultWire.register(resultKey, navigation)

        return navResultWire.results(resultKey)
    }

    override fun openMainFlow() {
        router.pushScreenSingle(FragmentScreen.from(ScreenCreator(11), 3))
    }

    override fun openPdf(link: String) {
        // The link is wrapped in the viewer arguments as is, with no check on its form.
        val params = PdfViewerArgs(link)
        val screen = PdfViewerLauncher(params, 0)

        router.pushScreenSingle(FragmentScreen.from(screen, 1))
    }

    override fun goBackToMain(activity: FragmentActivity) {
        // MainActivity resets to its home tab. Any other activity calls the helper only when its
        // back stack has entries, and with an empty back stack nothing happens.
        if (activity is MainActivity) {
            activity.resetToHomeTab()
        } else {
            val fragmentManager = activity.supportFragmentManager

            val backStackCount = fragmentManager.backStackEntryCount
            if (backStackCount > 0) {
                Helpers.setFragmentVisibility(
                    fragmentManager,
                    0,
                    false
                )
            }
        }
    }

    /**
     * Amounts are divided by 100.0 before formatting, so a sendingAmount of 150000 is shown as
     * formatAmount(1500.0) followed by the transfer currency. The rate row reads "1", then the
     * transfer currency, the rate and the total currency.
     */
    override fun showTransferCheque(arg: UptSendingChequeArg, supportFragmentManager: FragmentManager) {
        // Entries for a missing note or receiver card number stay in the list as null
        val items = arrayListOf(
            TransferChequeArg.DataItem(
                Text.Res(R.string.astrasend_transfer_number),
                Text.plain(arg.transferNumber.toString()),
            ),
            arg.note?.let {
                // The note row has an empty label, so only the note text identifies it.
                TransferChequeArg.DataItem(
                    Text.plain(""),
                    Text.plain(it),
                )
            },
            TransferChequeArg.DataItem(
                Text.Res(R.string.hermes_course),
                Text.plain("1 ${arg.transferAmountCurrency} = ${arg.exchangeRate} ${arg.totalAmountCurrency}"),
            ),
            TransferChequeArg.DataItem(
                Text.Res(R.string.hermes_sending_amount),
                Text.plain("${arg.sendingAmount.toDouble().div(100.0).formatAmount()} ${arg.transferAmountCurrency}")
            ),
            TransferChequeArg.DataItem(
                Text.Res(R.string.hermes_commission),
                Text.plain("${arg.commissionAmount.toDouble().div(100.0).formatAmount()} ${arg.commissionCurrency}")
            ),
            TransferChequeArg.DataItem(
                Text.Res(R.string.hermes_total_amount),
                Text.plain("${arg.totalAmount.toDouble().div(100.0).formatAmount()} ${arg.totalAmountCurrency}")
            ),
            TransferChequeArg.DataItem(
                Text.Res(R.string.asia_pay_write_off_card),
                Text.plain("${arg.senderAccountName}\n${firstChars(5, arg.senderMaskedAccount)} \u00B7\u00B7 ${lastChars(4, arg.senderMaskedAccount)}")
            ),
            TransferChequeArg.DataItem(
                Text.Res(R.string.hermes_receiver_fullname),
                Text.plain(arg.receiverFullName)
            ),
            arg.receiverCardNumber?.let {
                // The card number is shown as its first five and last four characters joined by a
                // space, two middle dots and a space, the same form used for the sender's masked
                // account.
                TransferChequeArg.DataItem(
                    Text.Res(R.string.hermes_receiver_card_number),
                    Text.plain("${firstChars(5, it)} \u00B7\u00B7 ${lastChars(4, it)}"),
                )
            },
            TransferChequeArg.DataItem(
                Text.Res(R.string.date_and_time_of_the_transaction),
                Text.plain(arg.transactionDate)
            )
        )

        // The arguments, under a fixed key with the id, status, sending amount, currency and rows,
        // are set before show, so the fragment has them once it is created.
        TransferChequeFragment().apply {
            arguments = BundleBuilder.fromPair(
                "uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument" to TransferChequeArg(
                    arg.transactionId,
                    arg.status,
                    arg.sendingAmount,
                    arg.transferAmountCurrency,
                    items
                )
            )
            // The class name is used as the fragment tag.
            show(supportFragmentManager, TransferChequeFragment::class.java.name)
        }
    }
}
