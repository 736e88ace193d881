/*
 * Fills the deposit details screen from a selected TakenDeposit. It stores the currency code on
 * the view model, sets the title, name, opening date, amount and payment date texts, and sets two
 * fragment flags from the ability strings. Then it records the deposit id and account on the
 * fragment, asks the view model to load the details and tracks a DepositSelectedEvent.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.anormobile.retail.R

class DepositDetailsBinder(
    val fragment: DepositDetailsFragment2, val binding: DepositDetailsBinding
) : Function1<TakenDeposit, Unit> {

    override fun invoke(deposit: TakenDeposit) {
        with(fragment.viewModel) {
            // A null currency code is stored as an empty string. The same empty string is passed
            // to the amount formatter below.
            this.currencyCode = deposit.currencyCode ?: ""
            binding.titleText.text = fragment.getString(R.string.deposit) + " " + deposit.nameDeposit
            binding.nameText.text = deposit.nameDeposit
            binding.dateOpenText.text = fragment.getString(R.string.date_from) + " " + deposit.dateOpen?.formatDate()
            // A null sout is formatted as 0.0.
            binding.amountText.text =
                formatCurrencyAmountByCode(deposit.sout?.toDouble() ?: 0.0, deposit.currencyCode ?: "")
            binding.paymentDateText.text = deposit.paymentDate?.formatDate()
            // Only the exact string "1" sets isExpanded. A null value or any other value clears
            // it.
            if (deposit.debitAbility == "1") fragment.isExpanded.set(true)
            else fragment.isExpanded.set(false)
            // creditAbility follows the same rule: only "1" sets isLoading, and anything else
            // clears it.
            if (deposit.creditAbility == "1") fragment.isLoading.set(true)
            else fragment.isLoading.set(false)
            fragment.apply {
                pendingDepositId = deposit.id
                pendingAccount = deposit.acc

                // The pending id and account are assigned before the load request is made.
                viewModel.loadDepositDetails(deposit.id)

                DepositDetailsFragment2.analytics().track(
                    DepositSelectedEvent(
                        depositName = deposit.nameDeposit ?: ""
                    )
                )
            }
        }
    }

}
