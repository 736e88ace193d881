/*
 * Navigation result carrying a card number and an optional name.
 */
package uz.myid.android.sdk

internal class CardDetails2(val cardNumber: String, val name: String?) : NavResult
