/*
 * Passes the strings All_services and entry_point to the sink's setNamedValue.
 */
package uz.myid.android.sdk

object SendStatusEntryLambda : (MessageSink) -> Unit {

    override fun invoke(bind: MessageSink) {
        bind.setNamedValue("All_services", "entry_point")
    }
}
