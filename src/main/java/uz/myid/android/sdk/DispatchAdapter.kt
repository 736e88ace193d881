/*
 * Builds screens and forwards failures through one object that implements both
 * FragmentScreenCreator and FailureCallback, with its variant fixed at construction by i. map
 * casts observer to the type its variant expects, usually an args object, creates the matching
 * fragment, hands it the args and returns it. onFailure ignores i and passes the exception on to
 * observer. Because observer is typed Any?, only the constructor's caller keeps i and observer's
 * type in step; a mismatch shows up as a cast exception when map or onFailure runs.
 */
package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.FailureCallback
import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs
import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.credit.approved.form.args.CreditApprovedFormArgs
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.microloan.credit.calculator.form.args.CreditCalculatorFormArgs
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

/**
 * Shared callback implementation: [i] selects the behaviour and [observer] holds the object
 * captured for that variant.
 */
class DispatchAdapter(
    @JvmField val observer: Any?,
    @JvmField val i: Int
) : FragmentScreenCreator, FailureCallback {

    /**
     * Forwards the exception unchanged for every variant, so the cast throws unless observer is a
     * FailureCallback.
     */
    override fun onFailure(exception: Exception?) {
        (observer as FailureCallback).onFailure(exception)
    }

    override fun map(obj: Any?): Any? {
        // Codes not listed, such as 21 or anything below 13 or above 26, fall to the else branch;
        // for example i = 21 builds a QrPaymentMainFragment and needs a QrPaymentMainArgs
        // observer.
        return when (i) {
            // Here observer is the listener rather than an args object, and it is set on a newly
            // created CardScanDialogFragment.
            13 -> {
                val listener = observer as CardScanDialogFragment.CardScanListener
                val fragment = CardScanDialogFragment()
                fragment.listener = listener
                fragment
            }

            // Returns the captured fragment itself, so repeated map calls yield the same instance
            // rather than a new one.
            14 -> observer as ChequeReceiptFragment

            // Leaves creation to the navigator's factory instead of building the fragment here.
            15 -> InstallmentFlowNavigator.Factory.newInstance(observer as InstallmentFlowArgs)

            // From here on, each branch casts observer to its args type, creates a new fragment
            // and passes the args in before returning it; the method that takes the args
            // (setArguments, withArgs or bindTo) differs by fragment.
            16 -> {
                val args = observer as AmirsoyRouteSelectorArgs
                val fragment = RouteSelectorFragment()
                fragment.setArguments(args)
                fragment
            }

            17 -> {
                val args = observer as AmirsoySkiPassCardsListArgs
                val fragment = AmirsoySkiPassCardsListFragment()
                fragment.setArguments(args)
                fragment
            }

            18 -> {
                val args = observer as SelectLanguageArgs
                val fragment = SelectLanguageFragment()
                fragment.withArgs(args)
                fragment
            }

            19 -> {
                val args = observer as InstallmentReviewResultArgs
                val fragment = InstallmentReviewResultFragment()
                fragment.setArguments(args)
                fragment
            }

            20 -> {
                val args = observer as InstallmentChoiceCardTypeArgs
                val fragment = InstallmentChoiceCardTypeFragment()
                fragment.bindTo(args)
                fragment
            }

            22 -> {
                val args = observer as WithdrawalLimitedArgs
                val fragment = WithdrawalLimitedBottomSheetFragment()
                fragment.setArguments(args)
                fragment
            }

            23 -> {
                val args = observer as CreditApprovedFormArgs
                val fragment = CreditApprovedFormFragment()
                fragment.bindTo(args)
                fragment
            }

            24 -> {
                val args = observer as CreditCalculatorFormArgs
                val fragment = CreditCalculatorFormFragment()
                fragment.bindTo(args)
                fragment
            }

            25 -> {
                val args = observer as ContactInputDetailsFormArgs
                val fragment = ContactInputDetailsFormFragment()
                fragment.bindTo(args)
                fragment
            }

            26 -> {
                val args = observer as MyHomeSearchMerchantArgs
                val fragment = MyHomeSearchMerchantFragment()
                fragment.bindTo(args)
                fragment
            }

            else -> {
                // When i is wrong and observer is not a QrPaymentMainArgs, map fails at this cast
                // and returns nothing.
                val args = observer as QrPaymentMainArgs
                val fragment = QrPaymentMainFragment()
                fragment.bindTo(args)
                fragment
            }
        }
    }
}
