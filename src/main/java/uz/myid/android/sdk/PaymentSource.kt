package uz.myid.android.sdk

import androidx.compose.ui.graphics.Canvas

/**
 * Interface exposing a balance, a Compose canvas and a timeout setter.
 */
internal interface PaymentSource {
	val balance: Long
	val transaction: Canvas
	fun setTimeout(timeoutMs: Long)
}
