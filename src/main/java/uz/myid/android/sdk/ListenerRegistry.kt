/*
 * Acts as a single listener that forwards each received value to every registered listener, in
 * iteration order.
 */
package uz.myid.android.sdk

class ListenerRegistry : ListenerHolder2<ItemListModel>(), ValueListener<ItemListModel> {
    override fun accept2(value: ItemListModel) {
        val iterator: Iterator<ValueListener<ItemListModel>> = listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().accept2(value)
        }
    }
}
