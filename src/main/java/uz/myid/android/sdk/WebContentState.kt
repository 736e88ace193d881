/*
 * Compose state holder for a web content view, grouping observable values for the content,
 * callback, loading, errors, dialog and progress, plus a saved Bundle.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class WebContentState(webContent: WebContent) {

    val callbackState: MutableState<WebViewCallback?> = mutableStateOf(null)
    val webContentState: MutableState<WebContent?> = mutableStateOf(webContent)
    /**
     * Loading starts in Initializing, while progressState starts as null.
     */
    val loadingState: MutableState<ProgressState?> = mutableStateOf(ProgressState.Initializing)
    val errorState: MutableState<WebViewError?> = mutableStateOf(null)
    val dialogState: MutableState<LoadingDialogData?> = mutableStateOf(null)
    /**
     * Errors can also be queued here, apart from the single current value in errorState.
     */
    val messageChannel = ObservableList<WebViewError>()
    val progressState: MutableState<ProgressState?> = mutableStateOf(null)
    /**
     * Plain field, not Compose state, so changing it does not trigger recomposition.
     */
    var savedState: Bundle? = null
}
