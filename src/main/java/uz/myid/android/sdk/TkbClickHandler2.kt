/*
 * On a click, starts CheckBlackListCoroutine in the scope of the fragment's TkbViewModel, so the
 * work survives view recreation.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

@Suppress("unused")
class TkbClickHandler2(
    private val fragment: ProfileFragment
) : (View) -> Unit {
    override fun invoke(
        view: View
    ) {
        val viewModel: TkbViewModel = fragment.viewModel
        viewModel.viewModelScope.launch(block = CheckBlackListCoroutine(viewModel))
    }
}
