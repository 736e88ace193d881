/*
 * Keeps the camera screen's amount, total and fee fields in step with a status callback. onSuccess
 * sets all three to zero, while onError parses the given text into an amount and shows it with a
 * computed fee, and both finish with refreshState.
 */
package uz.myid.android.sdk

internal class CameraStatusCallback(private val screen: CameraScreen) :
    StatusCallback {
    override fun onSuccess() {
        var binding = screen.binding
        var format = AmountFormatter.formatAmountUzs(0.0)
        binding.amountValue.setText(format)
        binding = screen.binding
        format = AmountFormatter.formatAmountUzs(0.0)
        binding.totalValue.setText(format)
        binding = screen.binding
        format = AmountFormatter.formatAmountUzs(0.0)
        binding.feeValue.setText(format)
        screen.refreshState()
    }

    override fun onError(text: String) {
        if (text.length > 0) {
            // Spaces are stripped and the value is scaled by 100, so "1 500" becomes 150000.0.
            val d = text.replace(" ", "").toDouble() * 100

            var binding = screen.binding
            var format = AmountFormatter.formatAmountUzs(d)
            binding.amountValue.setText(format)

            binding = screen.binding
            format = AmountFormatter.formatAmountUzs(d)
            binding.totalValue.setText(format)

            val rate = screen.viewModel.rate.value
            // A null rate gives a fee of zero.
            CameraScreen.showFee(screen, d * (rate ?: 0.0) / 10000)
        }

        screen.refreshState()
    }
}
