/*
 * Hides the soft keyboard when the user presses the Done action in a text field of the given form
 * fragment. Other editor actions leave the keyboard alone.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class HideKeyboardOnDoneListener(val fragment: CreditMicrodebtFormFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.apply {
                // Nothing happens while the fragment has no activity. If no view has focus, a new
                // View built on the activity supplies the window token instead.
                activity?.let { activity ->
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        (activity.currentFocus
                            ?: View(
                                activity
                            )).windowToken, 0
                    )
                }
            }
        }
        // Returns true for every action, not only Done, so the event is reported as handled in all
        // cases.
        return true
    }
}
