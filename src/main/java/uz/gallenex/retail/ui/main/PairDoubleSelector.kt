/*
 * Yields a pair's second Double value; the first element may be any type.
 */
package uz.gallenex.retail.ui.main

import kotlin.Pair

/**
 * Lambda helper
 */
object PairDoubleSelector : Function1<Pair<*, Double>, Double> {
    override fun invoke(p1: Pair<*, Double>): Double {
        return p1.second
    }
}
