/*
 * Navigation result that carries the chosen card as an AmountHolder.
 */
package uz.myid.android.sdk

class CardNavResult(val card: AmountHolder) : NavResult
