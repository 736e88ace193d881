/*
 * Fills one row of the USD/UZS rate list with a minimum-amount label in the app language and the
 * bank's sell and buy rates.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import java.util.Locale
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ItemExchangeRateUsdUzsBinding

object ExchangeRateItemBinder :
    (ItemExchangeRateUsdUzsBinding, Int, ExchangeInfoAvailableRate) -> Unit {

    override fun invoke(itemBinding: ItemExchangeRateUsdUzsBinding, position: Int, item: ExchangeInfoAvailableRate) {
        val minAmount = item.minAmount
        var minAmountDouble = 0.0
        // minAmount is read as minor units plus one, so 99999 shows as 1 000 and 49 as 0.50; a
        // null minAmount shows as zero.
        if (minAmount != null) {
            minAmountDouble = (minAmount.toLong() + 1L) / 100.0
        }

        val minAmountFormatted: String
        // Below one the value keeps two decimals; from one up it is cut to a whole number and its
        // grouping commas become spaces, both in the default locale.
        if (minAmountDouble < 1.0) {
            minAmountFormatted = String.format("%.2f", minAmountDouble)
        } else {
            minAmountFormatted = String.format("%,d", minAmountDouble.toLong()).replace(",", " ")
        }

        val minAmountText = minAmountFormatted + " USD dan"
        val minAmountRu = "от " + minAmountFormatted + " USD"
        val minAmountEn = "from " + minAmountFormatted + " USD"

        // Russian text is used for any language other than English and Uzbek
        val localeLang = AppLanguage.appLang
        val str: String
        if (localeLang == "en") {
            str = minAmountEn
        } else if (localeLang == "uz") {
            str = minAmountText
        } else {
            str = minAmountRu
        }

        itemBinding.textViewBuyLimit.setText(str)

        // Locale.FRANCE groups thousands with a space-like separator and uses a decimal comma, so
        // 12650.5 shows as 12 650,50 and a null rate as 0,00.
        val sell = String.format(Locale.FRANCE, "%,.2f", item.bankSell ?: 0.0)
        itemBinding.textViewSell.setText(sell)

        val buy = String.format(Locale.FRANCE, "%,.2f", item.bankBuy ?: 0.0)
        itemBinding.textViewBuy.setText(buy)
    }
}
