/*
 * Factory that builds a text input session for a given coroutine scope, bound to the Compose view
 * and that view's text input service.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

class TextInputSessionCreator(val view: AndroidComposeView) :
    Function1<CoroutineScope, ViewTextInputSession> {

    override fun invoke(polyScope: CoroutineScope): ViewTextInputSession =
        ViewTextInputSession(view, view.textInputService, polyScope)
}
