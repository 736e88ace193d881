/*
 * Ignores the index; BalanceTabs uses it when onTabSelect is defaulted.
 */
package uz.myid.android.sdk

object NoOpIntAction : Function1<Int, Unit> {
    override fun invoke(index: Int) = Unit
}
