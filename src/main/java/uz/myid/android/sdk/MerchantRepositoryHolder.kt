/*
 * Exposes the accounts data source; mapper stays a plain constructor parameter.
 */
package uz.myid.android.sdk

class MerchantRepositoryHolder(
  val repository: AccountsDataSource,
  mapper: AccountMapper,
)
