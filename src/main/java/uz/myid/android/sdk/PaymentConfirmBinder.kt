/*
 * Fills the payment confirmation views from a PaymentConfirmModel, and redraws only when the
 * confirmation argument changes. bind keeps the last PayConfirmation it saw and compares it with
 * the new one. On a change it logs the argument and rebuilds the preview rows with alternating
 * colours. It then gives the drivers to the info adapter and writes the period, commission,
 * premium and total texts.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Amount
import gallenex.legacy.insurances.expect.models.Arguments.PayConfirmation
import uz.gallenex.legacy.core.Currency
import uz.anormobile.retail.R

class PaymentConfirmBinder(val binding: PaymentConfirmViews) : ModelBinder {

    /**
     * The last bound argument, or null before the first bind, so the first call always redraws.
     */
    var payConfirmation: PayConfirmation? = null

    override fun bind(model: Any) {
        // A model of any other type throws ClassCastException here.
        model as PaymentConfirmModel
        val oldValue = payConfirmation
        val newValue = model.arg
        // The new argument is stored before the comparison, so even an equal argument replaces the
        // stored reference.
        payConfirmation = newValue
        // An argument equal to the previous one skips all view work, which keeps repeated binds
        // cheap.
        if (oldValue == null || newValue != oldValue) {
            Logger3.composite.logInfo("Argument: $newValue")
            with(binding.layout) {
                // Removes the old rows first; without this, each change would append a second set
                // of preview rows.
                previewContainer.removeAllViews()
                with(binding.fragment) {
                    newValue.preview.asSequence().forEachIndexed { index, preview ->
                        val itemBinding = PreviewItemBinding.inflate(layoutInflater, previewContainer)
                        val color = ContextCompat.getColor(
                            requireContext(),
                            if (index % 2 == 0) R.color.light_beige else R.color.dark_beige
                        )
                        with(itemBinding.root) {
                            setBackgroundColor(color)
                            itemBinding.caption.text = preview.caption
                            itemBinding.value.text = preview.value
                            previewContainer.addView(this)
                        }
                    }
                }

                binding.infoAdapter.value.setItems(newValue.drivers)

                yearText.text = binding.fragment.getString(R.string.one_year)
                val commission = newValue.commission
                val prem = newValue.prem
                commissionText.text = commission.formatAmount()
                premText.text = prem.formatAmount()
                // The total adds the raw premium and commission amounts and is always labelled
                // UZS. For example, 100000 plus 2000 shows 102000.
                totalText.text = Amount(prem.amount + commission.amount, Currency.UZS)
                    .formatAmount()
            }
        }
    }
}
