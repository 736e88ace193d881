package uz.myid.android.sdk

import kotlinx.coroutines.channels.Channel

/** A typed event channel, for the view models that name the event type (`IntentChannel<Effect>()`). */
fun <T> IntentChannel(): Channel<T> = Channel(Channel.BUFFERED)

object IntentChannelFactory {
    fun create(): Channel<Any?> = Channel(Channel.BUFFERED)
}
