/*
 * Binds an exchange-rate state to its view and skips the work when the rate equals the one bound
 * last. lastRate is stored before the comparison, so the first bind always renders. It fills a
 * unit label, the rate shown as a UZS amount, a text for the minimum to maximum range and a
 * maximum transfer text.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Amount
import java.text.DecimalFormat
import uz.gallenex.legacy.core.Currency
import uz.anormobile.retail.R

internal class RateBinder(val binding: ExchangeRateBinding) : ModelBinder {
    var lastRate: ExchangeRate? = null

    override fun bind(model: Any) {
        val rate = (model as ExchangeRateState).rate
        val last = lastRate
        lastRate = rate
        // Equality here follows ExchangeRate's equals, so a rate equal to the previous one leaves
        // all four texts as they are.
        if (last != null && rate == last) {
            return
        }
        Logger3.composite.logInfo("Rate: $rate")
        val rateAmount = Amount(rate.value, Currency.UZS)
        binding.rateUnitText.setText(SdkUtils4.formatFloatAmount(1f, "RUB"))
        val formattedRate = rateAmount.formatForDisplay()
        binding.rateValueText.setText(formattedRate)

        // The pattern groups thousands and shows no fraction digits, using the default locale's
        // grouping symbol, so 1500000 becomes "1,500,000".
        val formatter = DecimalFormat("#,###")
        val min = formatter.format(rate.minAmount)
        val max = formatter.format(rate.maxAmount)
        val maxAmountText = binding.rootView.context.getString(
            R.string.tinkoff_max_amount_format,
            min,
            max
        )
        val mai = SdkUtils4.formatCurrencyAmount(rate.maxAmount, Currency.UZS)
        val maxTransferAmount = binding.rootView.context.getString(
            R.string.maximum_transfer_amount_text,
            mai
        )
        binding.maxAmountText.setText(maxAmountText)
        binding.maxTransferText.setText(maxTransferAmount)
    }
}
