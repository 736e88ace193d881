package uz.myid.android.sdk

import kotlinx.coroutines.channels.Channel

/**
 * A view model's channel of one-off events for its screen (OrderCardViewModel sends the paid card
 * applications on it; the screen receives each once).
 */
typealias IntentChannel = Channel<Any?>

/** A typed event channel, for the view models that name the event type (`IntentChannel<Effect>()`). */
fun <T> IntentChannel(): Channel<T> = Channel(Channel.BUFFERED)

object IntentChannelFactory {
    fun create(): IntentChannel = Channel(Channel.BUFFERED)
}
