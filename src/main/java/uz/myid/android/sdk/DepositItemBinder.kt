/*
 * Fills a deposit detail layout from one TakenDeposit each time it is invoked as a function,
 * reading localized strings through the fragment. Amounts arrive as text, are parsed to Double and
 * are formatted with the item's currency code, which falls back to an empty code when null.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

class DepositItemBinder(
    private val binding: DepositBinding,
    private val fragment: DepositInfoFragment2
) : (TakenDeposit) -> Unit {

    override fun invoke(item: TakenDeposit) {
        binding.depositNameText.text = item.nameDeposit
        binding.accountText.text = item.acc
        // A null date leaves the text null instead of being formatted.
        binding.openDateText.text = item.dateOpen?.formatDateWithPadding()
        binding.closeDateText.text = item.dateClosed?.formatDateWithPadding()

        val amountText = when {
            // Both a missing value and the literal text "null" show the localized unknown label
            // instead of an amount.
            item.sout224.isNullOrEmpty() || item.sout224 == "null" -> {
                fragment.getString(uz.anormobile.retail.R.string.unknown)
            }
            else -> {
                val currencyCode = item.currencyCode ?: ""
                // Text that is not a number, such as "12a", is formatted as 0.0 rather than
                // failing.
                val amount = item.sout224.toDoubleOrNull() ?: 0.0
                amount.formatCurrencyAmountByCode(currencyCode)
            }
        }
        binding.sout224Text.text = amountText

        binding.termText.text = item.deppercterm
        binding.depositTypeText.text = fragment.getString(uz.anormobile.retail.R.string.limited_deposit)

        val currencyCode = item.currencyCode ?: ""
        // Like `sout224`, text that does not parse as a number shows as 0.0.
        val soutAmount = item.sout?.toDoubleOrNull() ?: 0.0
        binding.soutText.text = soutAmount.formatCurrencyAmountByCode(currencyCode)

        // Only an empty string skips this row, so a null minOst passes the check, becomes "0.00"
        // and is shown as 0.0 in the currency.
        if (item.minOst != "") {
            val currencyCode = item.currencyCode ?: ""
            val minAmount = (item.minOst ?: "0.00").toDoubleOrNull() ?: 0.0
            binding.minBalanceText.text = minAmount.formatCurrencyAmountByCode(currencyCode)
        }

        binding.percentageText.text = item.percentage + "%"
        binding.capitalizationText.text = fragment.getString(uz.anormobile.retail.R.string.no_cap)
        binding.capitText.text = item.capit
    }
}
