package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows the "add home" sheet's progress while the home is being created: the spinner replaces the
 * button's text and the button takes no taps until the request ends.
 */
class LoadingChangeHandler(private val sheet: AddHomeBottomSheet) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        with(sheet.binding) {
            loading.visibility = if (value) View.VISIBLE else View.GONE
            tvAddHome.visibility = if (value) View.INVISIBLE else View.VISIBLE
            btnAddHome.isEnabled = !value && etHomeName.text?.isNotEmpty() == true
        }
    }
}
