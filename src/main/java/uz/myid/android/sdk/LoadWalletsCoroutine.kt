/*
 * Fetches a flow from the view model's current effects value and runs its upstream on
 * Dispatchers.IO. Upstream errors are dropped, and each emitted value goes to onDataLoaded.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

class LoadWalletsCoroutine(val viewModel: MyIdSdkViewModel) {
    suspend fun load() {
        viewModel.effects.value.fetch()
            .catch { }
            .flowOn(Dispatchers.IO)
            .collectLatest { viewModel.onDataLoaded(it) }
    }
}
