/*
 * Shows a message in a custom-styled dialog with a transparent window, plus back and retry actions
 * that each pass the dialog itself to their callback. The layout is inflated and bound in
 * onCreate, so the views exist only after the dialog is created.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible

import gallenex.legacy.insurances.presenter.screens.osoga.DismissDialogAction

import uz.anormobile.retail.R

class ExceptionDialog(
    context: Context,
    val message: String,
    onBackClick: DismissDialogAction?
) : AppCompatDialog(context, R.style.customDialog) {

    val onBackClick: ((ExceptionDialog) -> Unit)? = onBackClick
    /**
     * This is always null, so the retry action stays hidden and clicking it does nothing.
     */
    val onRetryClick: ((ExceptionDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both callbacks null, the dialog cannot be cancelled by back press or an outside
        // touch.
        setCancelable(onBackClick != null || onRetryClick != null)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val binding = DialogExceptionBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            tvMessage.text = message

            retryAction.isVisible = onRetryClick != null
            // Clicking does not dismiss the dialog by itself; closing it is left to the callback.
            backAction.setOnSafeClickListener {
                onBackClick?.invoke(this@ExceptionDialog)
            }
            retryAction.setOnClickListener {
                onRetryClick?.invoke(this@ExceptionDialog)
            }
        }
    }
}
