/*
 * Declares a keyed composable render call and a matching call that clears state per key.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

interface ComposeRenderer {
    @Composable
    fun RenderContent(key: Any, content: @Composable () -> Unit)

    fun ClearState(key: Any)
}
