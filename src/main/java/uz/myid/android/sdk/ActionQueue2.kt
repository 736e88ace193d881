/*
 * Replays a fixed set of actions, in constructor order, to the most recently subscribed consumer
 * on each invoke.
 */
package uz.myid.android.sdk

class ActionQueue2<Action>(
    private vararg val actions: Action,
) : ActionSource2<Action> {

    private val consumerState = SharedRef<(Action) -> Unit>(null)

    override infix fun subscribe(consumer: ActionConsumer2) {
        // Replaces any earlier consumer.
        consumerState.store(consumer)
    }

    override operator fun invoke() {
        val consumer = consumerState.load()
        for (action in actions) {
            consumer(action)
        }
    }
}
