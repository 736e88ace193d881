/*
 * Returns the Double second element of any pair, ignoring the first.
 */
package uz.gallenex.retail.ui.main

import kotlin.Pair

object PairBalanceSelector : Function1<Pair<*, Double>, Double> {
    override fun invoke(p1: Pair<*, Double>): Double {
        return p1.second
    }
}
