/*
 * Analytics event for the codewordsuccess_view screen; its params function is the eventHandler
 * field.
 */
package uz.myid.android.sdk

class CodeWordSuccessScreen2 : AnalyticsEvent2(4, "codewordsuccess_view", "Codewordsuccess") {
    @JvmField
    val eventHandler = EventParamsConfigurer(true)

    override val params: Function1<EventParams, Unit> get() = eventHandler
}
