/*
 * A one-argument function that keeps the list elements the card predicate accepts, casting each to
 * AbstractCard first, so a non-card element makes the call throw.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

class ListFilter2(private val predicate: CardFilter3) : kotlin.jvm.internal.Lambda<List<Any?>>(1), Function1<List<Any?>, List<Any?>> {
    override fun invoke(value: List<Any?>): List<Any?> {
        return value.filter { predicate(it as AbstractCard) }
    }
}
