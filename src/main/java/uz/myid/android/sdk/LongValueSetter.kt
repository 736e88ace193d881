/*
 * When invoked, applies the stored millisecond timestamp to the component's clock provider.
 */
package uz.myid.android.sdk

internal class LongValueSetter(
	private val source: ClockSource,
	private val timestampMillis: Long,
) : () -> Unit {
	override fun invoke() {
		source.component().clockProvider()!!.setTime(timestampMillis)
	}
}
