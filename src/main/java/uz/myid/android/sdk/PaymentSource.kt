package uz.myid.android.sdk

/**
 * balance and transaction are read-only; only the timeout can be set, in milliseconds.
 */
internal interface PaymentSource {
	val balance: Long
	val transaction: DrawCanvas
	fun setTimeout(timeoutMs: Long)
}
