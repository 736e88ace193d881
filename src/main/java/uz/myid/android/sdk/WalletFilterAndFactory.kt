/*
 * Builds a WalletFilterAnd from two predicates, callable statically from Java.
 */
package uz.myid.android.sdk

object WalletFilterAndFactory {

    @JvmStatic
    fun createAnd(first: WalletFilterPredicate, second: WalletFilterPredicate): WalletFilterAnd =
        WalletFilterAnd(first, second)
}
