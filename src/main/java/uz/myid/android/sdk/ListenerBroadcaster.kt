/*
 * Forwards each SkiPassCardsListState it receives to every listener the base class holds, in
 * iteration order.
 */
package uz.myid.android.sdk

class ListenerBroadcaster : ListenerHolder2<SkiPassCardsListState>(), ValueListener<SkiPassCardsListState> {
    override fun accept2(item: SkiPassCardsListState) {
        for (listener in listeners) {
            listener.accept2(item)
        }
    }
}
