/*
 * Analytics event anorcheck_back on screen AnorCheck; its params write entryPoint under the name
 * entry_point.
 */
package uz.myid.android.sdk

class AnorCheckBackEvent(
    val entryPoint: String
) : AnalyticsEvent(
    4,
    name = "anorcheck_back",
    screenName = "AnorCheck",
) {
    val paramsBuilder: (MessageSink).() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
    }
    override val params: (MessageSink).() -> Unit get() = paramsBuilder
}
