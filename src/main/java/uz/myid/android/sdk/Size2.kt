/*
 * Four size levels, from S up to XXL.
 */
package uz.myid.android.sdk

internal enum class Size2 {

	S,
	L,
	XL,
	XXL;

	companion object
}
