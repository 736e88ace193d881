/*
 * Sends each MainState to every listener in the inherited list.
 */
package uz.myid.android.sdk

class CompositeListener3 : ListenerHolder<MainState>(), ValueListener<MainState> {

    override fun accept(model: MainState) {
        listeners.forEach { it.accept(model) }
    }
}
