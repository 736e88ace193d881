/*
 * Wraps an AccountsDataSource and exposes it as a read-only repository property.
 */
package uz.myid.android.sdk

internal class RepositoryHolder2(
    val repository: AccountsDataSource,
    mapper: AppContextHolder,
)
