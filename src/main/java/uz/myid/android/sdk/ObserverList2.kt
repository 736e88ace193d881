package uz.myid.android.sdk

/** Typed [ListenerHolder2] that itself implements [FormEventHandler]. */
class ObserverList2 : ListenerHolder2<FormEvent>(), FormEventHandler {
    /**
     * Every registered listener receives the same model in registration order.
     */
    override fun accept2(model: Any) {
        for (listener in listeners) listener.accept2(model as FormEvent)
    }
}
