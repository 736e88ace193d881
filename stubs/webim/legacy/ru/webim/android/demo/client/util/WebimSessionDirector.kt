// Stand-in for the Webim chat demo client's session helper that the app bundled (not served by any
// registry): it hands a session builder for the signed-in visitor to its listener. See
// stubs/webim/ru/webim/android/sdk/ChatSession.kt for the session itself.
package legacy.ru.webim.android.demo.client.util

import android.content.Context
import ru.webim.android.sdk.ChatSessionBuilder

object WebimSessionDirector {
    interface SessionBuilderListener {
        fun onSessionBuilderReady(sessionBuilder: ChatSessionBuilder)
    }

    fun createSessionBuilderWithAuth1Visitor(context: Context, listener: SessionBuilderListener) {
        listener.onSessionBuilderReady(ChatSessionBuilder(context))
    }
}
