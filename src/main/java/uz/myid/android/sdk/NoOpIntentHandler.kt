package uz.myid.android.sdk

/**
 * A singleton function object; invoking it with any event does nothing and returns.
 */
internal object NoOpIntentHandler : (ViewEvent2) -> Unit {
    override fun invoke(p1: ViewEvent2) {}
}
