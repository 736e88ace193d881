/*
 * Navigation result carrying a card number and an optional alias.
 */
package uz.myid.android.sdk

class CardNumberHolder(
    val cardNumber: String,
    val alias: String?
) : NavResult
