/*
 * Analytics event for a p2p resend click, passing the originating screen as its parameters.
 */
package uz.myid.android.sdk

internal class P2pResendClickEvent(
	screenFrom: String
) : AnalyticsEvent(4, "p2p_resent_click", "p2p") {

	private val callback = ScreenFromBlock(screenFrom)

	override val params: (MessageSink) -> Unit = callback
}
