/*
 * Microloan analytics event that records the flow and an is_input flag as its params.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class MicroloanCdSecondNameInputEvent(flow: String?, isInput: Int) : AnalyticsEvent2(
    "microloan_cd_second_name_input",
    "Microloan"
) {
    override val params: ((EventParams) -> Unit) = {
        it.put(flow, "flow")
        it.put(isInput, "is_input")
    }
}
