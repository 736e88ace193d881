/*
 * Fills the deposit screen from a selected TakenDeposit: name, account, balance (0.0 when sout is
 * null), a started loader, and the amount limit with its hint.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.anormobile.retail.R

class TakenDepositBinder(private val ref: DepositFragment) :
    (TakenDeposit) -> Unit {

    override fun invoke(p1: TakenDeposit) {
        with(ref) {
            binding.depositName.text = p1.nameDeposit
            binding.depositAccount.text = p1.acc
            binding.depositBalance.text = AmountFormatter.formatCurrencyAmountByCode(
                p1.sout?.toDouble() ?: 0.0,
                viewModel.currencyCode
            )
            loader.setLoading(true)
            MainApp.logInfo("Taken deposit: $p1")

            // The limit is 100000 for UZS deposits and 100 otherwise. The when below runs
            // afterwards, so codes S12, S13 and S14 raise it to 100000000 and U06, U08 and U10 set
            // 100, each replacing the generic hint.
            amountLimit = if (Currency.fromValue(p1.currency.orEmpty()) == Currency.UZS) {
                100000L
            } else {
                100
            }
            binding.amountHint.text = "${getString(R.string.s000_with)} ${
                AmountFormatter.formatCurrencyAmount(
                    amountLimit,
                    viewModel.currencyCode
                )
            })"
            when (p1.dep) {

                "S12", "S13", "S14" -> {
                    amountLimit = 100000000
                    binding.amountHint.text = getString(R.string.s000)
                }

                "U06", "U08", "U10" -> {
                    binding.amountHint.text = getString(R.string.u000)
                    amountLimit = 100
                }

                else -> {

                }
            }
        }
    }

}
