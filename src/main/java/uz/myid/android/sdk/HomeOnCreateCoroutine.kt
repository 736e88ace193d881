package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class HomeOnCreateCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only starts loading the cards; the result is discarded and the scope is never used.
        AppContainer.holder.instance.component().cardManager().getCards()
    }
}
