package uz.myid.android.sdk

import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment

/** Runs [onChanged] after each edit of an amount field. */
fun EditText.addAmountChangedListener(onChanged: () -> Unit) {
    doAfterTextChanged { onChanged() }
}

/** Shows a request's error text to the user. */
fun Fragment.showErrorMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
