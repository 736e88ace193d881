/*
 * Handles the keyboard's search action in the card-to-card screen: clears the active search flag
 * and hides the soft keyboard.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorActionListener(val host: CardToCardFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for any other action leaves it unhandled by this listener.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        host.isSearchActive.set(false)
        val keyboardHostActivity = host.requireActivity()
        val inputMethodManager = keyboardHostActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // If nothing has focus, a new View is created so hideSoftInputFromWindow still receives a
        // window token.
        val focusedView = keyboardHostActivity.currentFocus ?: View(keyboardHostActivity)
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        // Returning true marks the search action as consumed.
        return true
    }
}
