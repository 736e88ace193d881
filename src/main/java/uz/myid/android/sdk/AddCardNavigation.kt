package uz.myid.android.sdk

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel

/**
 * The server's answer to an added card: when no code is needed the card is added and the screen
 * closes with RESULT_OK; otherwise the SMS code is asked for and confirmed, and the screen closes
 * the same way once the server accepts it.
 */
fun AddCardFragment.toOtpCard(response: OTPCardResponse, request: AddCardRequest?) {
    isProcessing.set(false)
    if (response.otpNotRequired == true) {
        closeCardAdded()
        return
    }
    val viewModel = ViewModelProvider(this)[AddCardViewModel::class.java]
    viewModel.cardAdded.observe(viewLifecycleOwner) { added -> if (added) closeCardAdded() }
    val codeInput = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.add_card_confirm_otp)
        .setMessage(response.maskedPhoneNumber.orEmpty())
        .setView(codeInput)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            viewModel.confirmOtp(response.hashCode.orEmpty(), codeInput.text.toString())
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

private fun AddCardFragment.closeCardAdded() {
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
}
