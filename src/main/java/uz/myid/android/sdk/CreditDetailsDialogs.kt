package uz.myid.android.sdk

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

/** "label: value" lines of the values that are present; missing ones are left out. */
private fun Context.detailLines(vararg rows: Pair<Int, String?>): String =
    rows.filter { !it.second.isNullOrBlank() }
        .joinToString("\n") { "${getString(it.first)}: ${it.second}" }

/**
 * The credit's terms, from the credit details screen's transfer/info button and its settings
 * sheet: contract, product, amount, rate and dates. [flow] and [screenFrom] are the screen's own
 * arguments, kept with the dialog.
 */
class CreditInfoDialog(
    val credit: TakenCredit,
    val flow: String,
    val screenFrom: String,
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val amount = credit.loanAmount?.let { "$it ${credit.currency.orEmpty()}".trim() }
        return AlertDialog.Builder(context)
            .setTitle(credit.kredIdCB?.getCodeDescription(context) ?: getString(R.string.info))
            .setMessage(
                context.detailLines(
                    R.string.credit_info_contract to credit.id,
                    R.string.credit_info_product to credit.loanProdName,
                    R.string.credit_info_purpose to credit.loanTarget,
                    R.string.credit_info_loan_amount to amount,
                    R.string.credit_info_rate to credit.rate,
                    R.string.credit_info_start_date to credit.startDate?.split(" ")?.get(0),
                    R.string.credit_info_end_date to credit.expDate?.split(" ")?.get(0),
                    R.string.credit_info_schedule_type to credit.graphType,
                )
            )
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }
}

/** A credit card's limit: what is available, used and until when (bprId 120/121 credits). */
class CreditDevelopmentDialog(val credit: TakenCredit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle(R.string.credit_details_development)
            .setMessage(
                context.detailLines(
                    R.string.credit_development_available to credit.availableLimit?.formatAmount()?.toString(),
                    R.string.credit_development_used to credit.used_amount?.formatAmount()?.toString(),
                    R.string.credit_development_short_term to credit.shortTermLimit?.formatAmount()?.toString(),
                    R.string.credit_development_end_date to credit.limitEndDate,
                )
            )
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }
}

/** The autopay's description; closing it hands back to [callback]. */
class DescriptionDialog(
    val description: String,
    val callback: DescriptionCallback,
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(description)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> callback.onClose() }
            .create()
}

/**
 * The description was opened from the autopay dialog, so closing it returns to that dialog.
 */
class DescriptionCallback(val fragment: CreditDetailsFragment) {
    fun onClose() = fragment.onOptionSelected(WalletOptionsBottomSheet.WalletOption.OPTION_AUTO_PAY)
}
