/*
 * Click handler that runs TkbViewModel's submit in that view model's coroutine scope.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

class TkbButtonClick(val fragment: ProfileFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val model: TkbViewModel = fragment.viewModel
        // The launch returns at once, and the submit is cancelled if the view model is cleared.
        model.viewModelScope.launch {
            model.submit()
        }
    }
}
