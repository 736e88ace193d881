/*
 * Flattens every ItemCounter's cards into one list in order; a null receiver yields null.
 */
package uz.myid.android.sdk

internal fun List<ItemCounter>?.AllCardsCoroutine2() = this?.flatMap { it.toCards() }
