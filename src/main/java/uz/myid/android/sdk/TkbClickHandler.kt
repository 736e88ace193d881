package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TkbClickHandler(private val fragment: ProfileFragment) : Lambda(1),
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = fragment.tkbViewModel
        // Runs in the view model scope, so the load continues when the view goes away.
        viewModel.viewModelScope.launch {
            TkbLoadAsiaPayHistoryCountContinuation(viewModel).run()
        }
    }
}
