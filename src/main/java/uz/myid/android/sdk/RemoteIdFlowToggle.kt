/*
 * Returns a block that sets the named value enable_new_remote_id_flow on a MessageSink to the
 * given flag.
 */
package uz.myid.android.sdk

internal fun enableNewRemoteIdFlow(enable: Boolean): MessageSink.() -> Unit = {
    setNamedValue(enable, "enable_new_remote_id_flow")
}
