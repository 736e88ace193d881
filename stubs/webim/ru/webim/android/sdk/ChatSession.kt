// Stand-in for the Webim online-chat SDK's session (no served registry has the SDK, and its chat
// server can't be had). A session only keeps its own state: it is resumed, paused and destroyed as
// the home screen asks, reaches no server, so its message stream never gets a message.
package ru.webim.android.sdk

import android.content.Context

interface ChatSession {
    fun resume()

    fun pause()
}

class ChatSessionBuilder(val context: Context) {
    fun build(): ChatSession = ChatSessionImpl()
}

class ChatSessionImpl : ChatSession {
    val messageStream: MessageStream? = MessageStream()
    val destroyer = Destroyer()
    val client = Client()
    var resumed = false
        private set

    override fun resume() {
        check(!destroyer.destroyed) { "Session is destroyed" }
        resumed = true
    }

    override fun pause() {
        resumed = false
    }

    class Destroyer {
        var destroyed = false
            private set

        fun destroy() {
            destroyed = true
        }
    }

    class Client {
        var stopped = false
            private set

        fun stop() {
            stopped = true
        }
    }
}

/** The chat's messages; [listener] is told of changes to them. */
class MessageStream {
    var listener: Any? = null
}
