/*
 * Analytics event for the transfer payscreen pop-up. Its params write the originating screen
 * through a ScreenFromBlock created once per event.
 */
package uz.myid.android.sdk

import kotlin.Unit

public class PayscreenPopUpEvent(screenFrom: String?) : AnalyticsEvent2(
    type = 4,
    name = "transfer_payscreen_pop_up_show",
    screenName = "Payscreen"
) {

    @JvmField
    public val screenFromSetter: ScreenFromBlock = ScreenFromBlock(screenFrom = screenFrom)

    public override val params: Function1<MessageSink, Unit>
        get() = screenFromSetter
}
