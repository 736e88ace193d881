package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Observer block of CardsBigFragment: forwards the loading state of the view model to the fragment.
 */
internal fun SetUpObserversCoroutine2(owner: CardsBigFragment): suspend CoroutineScope.() -> Unit = {
    FlowHelper.collectLatest(owner.getMainViewModel().loading) { loading ->
        owner.loadingIndicator.setLoading(loading)
    }
}
