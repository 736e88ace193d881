/*
 * Casts incoming data to a nullable list and rebuilds the balances, passing along the main view
 * model's current positive-cashback flag.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

class ListUpdateHandler2(
    private val screen: CurrencyBalancesFragment
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val balances = p1 as List<Any?>?
        screen.buildBalances(balances, screen.getMainViewModel().isPositiveCashbackBalance.value)
    }
}
