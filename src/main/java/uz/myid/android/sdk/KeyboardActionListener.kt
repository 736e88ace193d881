/*
 * Consumes IME editor actions for two screens, chosen by the constructor id. With id 0, a search
 * action whose raw phone text has at least ten characters tells the view model the phone is
 * complete, hides the field and returns true. Anything else returns false, so the event gets its
 * normal handling. Other ids always hide the soft keyboard and return true.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.fragment.app.Fragment
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class KeyboardActionListener constructor(
    private val fragment: Fragment,
    private val id: Int,
) : OnEditorActionListener {

    // id 0 handles the receivers phone field; any other id just hides the keyboard.
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?) =
        when (id) {
            0 -> {
                // This smart cast throws ClassCastException if the id and the fragment type do not
                // match.
                fragment as ReceiversFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                    fragment.binding.phoneEditText.rawText.length >= 10
                ) {
                    fragment.viewModel.onPhoneComplete()
                    fragment.binding.phoneEditText.hide()
                    true
                } else {
                    false
                }
            }
            else -> {
                fragment as CameraScreen
                val activity: Activity = fragment.requireActivity()
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
                true
            }
        }
}
