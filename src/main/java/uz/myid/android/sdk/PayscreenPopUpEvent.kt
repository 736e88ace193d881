package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

public class PayscreenPopUpEvent(screenFrom: String?) : AnalyticsEvent2(
    id = 4,
    name = "transfer_payscreen_pop_up_show",
    segmentName = "Payscreen"
) {

    /**
     * Built once per event, so the screen_from value is fixed at construction.
     */
    @JvmField
    public val screenFromSetter: ScreenFromBlock = ScreenFromBlock(screenFrom = screenFrom)

    public override val action: Function1<MessageSink, Unit>
        get() = screenFromSetter
}
