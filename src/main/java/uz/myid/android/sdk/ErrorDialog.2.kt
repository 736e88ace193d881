/*
 * Shows a message in a dialog that uses the customDialog style. Tapping anywhere on its root view
 * dismisses it.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import uz.anormobile.retail.R

class ErrorDialog(context: Context, private val message: String) :
    AppCompatDialog(context, R.style.customDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the inflated layout supply the only visible
        // background.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogResultErrorBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.messageText.text = message
        uz.myid.android.sdk.ViewClickBinder {
            dismiss()
        }
        binding.root.setOnClickListener { dismiss() }
    }
}
