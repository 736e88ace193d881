/*
 * Analytics event for a voucher view, whose parameters are written by a VoucherViewHandler built
 * from this event.
 */
package uz.myid.android.sdk

internal class VoucherViewEvent(
    val entryPoint: DeepLinkType,
    val voucherId: Long?,
    val sum: Long
) : AnalyticsEvent2(4, "voucher_view", "SkiPay") {
    val extra: Long? = null

    val handler = VoucherViewHandler(this)

    override fun messageBuilder(): (EventParams) -> Unit = handler
}
