/*
 * Routes an IconSpec action to the DrawableProvider: placeholder actions go to onPlaceholder and
 * loaded icons go to onSuccess. The nested Factory builds one dispatcher for each store and action
 * pair.
 */
package uz.myid.android.sdk

class ActionDispatcher3(private val store: DrawableProvider, private val action: IconSpec) : Dispatcher {

    override fun dispatch() {
        when (action) {
            is PlaceholderIcon -> store.onPlaceholder(action.drawable)
            is LoadedIcon -> store.onSuccess(action.icon)
        }
    }

    class Factory : Dispatcher.Factory {

        override fun create(store: DrawableProvider, action: IconSpec): Dispatcher = ActionDispatcher3(store, action)

        /**
         * All Factory instances count as equal, so any one can stand in for another.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = this::class.java.hashCode()
    }
}
