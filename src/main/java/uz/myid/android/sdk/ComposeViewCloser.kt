/*
 * Pairs a ComposeView with its host so that closing the pair, for example at the end of a use
 * block, removes the view.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.ComposeView
import java.io.Closeable

class ComposeViewCloser(val container: ComposeViewHost, composeView: ComposeView) : Closeable {
    val composeView: ComposeView2 = composeView

    fun removeComposeView() {
        container.removeView(composeView)
    }
    override fun close() {
        removeComposeView()
    }
}
