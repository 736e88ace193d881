/*
 * Error dialog with a transparent background. It shows a message plus back and retry actions, and
 * each action calls its optional callback with the dialog itself as the argument. The retry button
 * is hidden when no retry callback is given.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import uz.anormobile.retail.R

internal class ExchangeRateFailureDialog(
    context: Context,
    private val message: String,
    private val onBackClick: ((ExchangeRateFailureDialog) -> Unit)?,
    private val onRetryClick: ((ExchangeRateFailureDialog) -> Unit)?
) : androidx.appcompat.app.AppCompatDialog(context, R.style.customDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is cancelable only when at least one callback exists. With both null it
        // cannot be cancelled by back press or an outside touch.
        setCancelable(onBackClick != null || onRetryClick != null)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogExceptionBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.run {
            tvMessage.text = message
            retryAction.isVisible = onRetryClick != null
            backAction.onClick { onBackClick?.invoke(this@ExchangeRateFailureDialog) }
            retryAction.setOnClickListener { onRetryClick?.invoke(this@ExchangeRateFailureDialog) }
        }
    }
}
