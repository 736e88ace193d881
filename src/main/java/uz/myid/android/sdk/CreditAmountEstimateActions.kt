package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.credit.model.CreditPackage
import uz.gallenex.retail.ui.main.model.BankProductsModel

/** The amount bar moves in steps of this many sum from the product's minimum. */
const val CREDIT_AMOUNT_STEP = 100000

/** Calls [onChanged] with the field's text after each edit. */
fun EditText.afterTextChanged(onChanged: (String) -> Unit) = doAfterTextChanged { onChanged(it?.toString().orEmpty()) }

private fun String?.toPaymentAmount() = this?.replace(" ", "")?.toDoubleOrNull() ?: 0.0

/** Back from the amount screen. */
class AmountBackClick(private val fragment: BaseMainFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.navigateBack()
}

/** Shows the credit info dialog on one topic: 1 grace period, 2 rate, 4 credit package, others SPS. */
class CreditInfoClick(private val fragment: Fragment, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        SecretCodeInfoDialogFragment.Companion.Factory.newInstance(which).show(fragment.childFragmentManager, "sps")
    }
}

/** Orders the credit packages by their loan payment, the smallest first; a missing payment counts as zero. */
class CreditPackageOrder : Comparator<CreditPackage> {
    override fun compare(first: CreditPackage, second: CreditPackage) =
        compareValues(first.loanPayment.toPaymentAmount(), second.loanPayment.toPaymentAmount())
}

/** Shows or hides the packages' details under "more details". */
class MoreDetailsToggle(private val fragment: CreditAmountEstimateFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val details = fragment.binding.detailsText
        fragment.detailsVisibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        details.visibility = fragment.detailsVisibility
    }
}

/**
 * The typed amount: outside the product's range the field says so; within it the bar moves to it, and it becomes the
 * amount (updateTime) and the cheapest package of the chosen kind (stepIndex) that Continue goes on with.
 */
class AmountTextChanged(private val fragment: CreditAmountEstimateFragment, private val flow: String) : (String) -> Unit {
    override fun invoke(text: String) {
        val amount = text.replace(" ", "").toIntOrNull()
        val field = fragment.binding.editTextAmount
        if (amount == null || amount !in fragment.selectedIndex..fragment.amountValue) {
            field.error = fragment.getString(R.string.acts_amount_range, fragment.selectedIndex, fragment.amountValue)
            return
        }
        field.error = null
        fragment.updateTime = amount.toLong()
        fragment.stepIndex = fragment.creditsViewModel.bankProducts.value?.creditPackages
            ?.filter { (it.isPackage ?: false) == fragment.isPackage }
            ?.minWithOrNull(CreditPackageOrder())?.id ?: 0
        val progress = (amount - fragment.selectedIndex) / CREDIT_AMOUNT_STEP
        val bar = fragment.binding.amountSeekBar
        if (bar.progress != progress) bar.progress = progress
    }
}

/** The amount bar: a move by the user writes the amount into the field; letting go reports it. */
class AmountSeekBarChange(private val fragment: CreditAmountEstimateFragment, private val flow: String) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) fragment.binding.editTextAmount.setText((fragment.selectedIndex + progress * CREDIT_AMOUNT_STEP).toString())
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {}

    override fun onStopTrackingTouch(bar: SeekBar?) {
        val amount = fragment.selectedIndex + (bar?.progress ?: 0) * CREDIT_AMOUNT_STEP
        CreditAmountEstimateFragment.creditsInteractor.send(CreditAmountChosenEvent(flow, amount))
    }
}

/** The credit product: its amount range sets up the bar and the field, its packages the details. */
class BankProductRangeObserver(private val fragment: CreditAmountEstimateFragment) : Observer<BankProductsModel?> {
    override fun onChanged(value: BankProductsModel?) {
        val product = value ?: return
        val min = (product.minAmount ?: 0.0).toInt()
        val max = (product.maxAmount ?: 0.0).toInt().coerceAtLeast(min)
        fragment.selectedIndex = min
        fragment.amountValue = max
        fragment.binding.amountSeekBar.max = (max - min) / CREDIT_AMOUNT_STEP
        fragment.binding.amountSeekBar.progress = fragment.binding.amountSeekBar.max
        fragment.binding.editTextAmount.setText(max.toString())
        fragment.binding.detailsText.text = product.creditPackages.orEmpty()
            .filter { (it.isPackage ?: false) == fragment.isPackage }
            .joinToString("\n") { "${it.packageName.orEmpty()}: ${it.rate.orEmpty()}%, ${it.term.orEmpty()}" }
        fragment.isLoadingAmount.set(false)
    }
}

/** The client's products are only kept loaded for the amount screen; it shows none of them. */
object ProductsKeptLoaded : Observer<ArrayList<BankProductsModel>> {
    override fun onChanged(value: ArrayList<BankProductsModel>) {}
}

/** The typed amount's check: a number within the product's range. */
class CreditAmountInputState(private val fragment: CreditAmountEstimateFragment) {
    val isValid: Boolean
        get() = fragment.binding.editTextAmount.text.toString().replace(" ", "").toIntOrNull()
            ?.let { it in fragment.selectedIndex..fragment.amountValue } == true
}

/** Continue's handlers of the product (ClickRouter2 case 21): the credit or installment form, or the add-card screen. */
internal typealias AmountResultHandler = ProductNavigator
typealias CalculatedAmountHandler = ProductManualOpener

/** Continue on the credit amount screen. */
class EstimateClickEvent : AnalyticsEvent2(name = "credit_amount_continue_click", screenName = "Credit") {
    override val params: (MessageSink) -> Unit = {}
}

/** Continue on the credit amount screen, with the flow it came from. */
class EstimateFlowEvent(flow: String?) : AnalyticsEvent2(name = "credit_amount_continue_flow", screenName = "Credit") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(flow, "flow") }
}
