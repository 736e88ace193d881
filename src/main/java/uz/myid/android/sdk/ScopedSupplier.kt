/*
 * Supplies a value on request: kind 0 builds a DAO from the repository's database, and any other
 * kind returns the held value.
 */
package uz.myid.android.sdk

import javax.inject.Provider

internal class ScopedSupplier(val target: Any, val kind: Int) : Provider {
    override fun get(): Any? {
        return when (kind) {
            0 -> (target as CardWalletRepository).database.createDao()
            else -> (target as ValueHolder).value
        }
    }
}
