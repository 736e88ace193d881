package uz.myid.android.sdk

/**
 * Acts both as a holder of listeners and as a listener itself, so one registration fans a value
 * out to every registered listener.
 */
class ListenerRegistry : ListenerHolder2<ItemListModel>(), ValueListener2<ItemListModel> {
    override fun invoke(value: ItemListModel) {
        val iterator: Iterator<ValueListener2<ItemListModel>> = listeners.iterator()
        while (iterator.hasNext()) {
            // Listeners are called in iteration order; one that throws stops delivery to the rest.
            iterator.next().invoke(value)
        }
    }
}
