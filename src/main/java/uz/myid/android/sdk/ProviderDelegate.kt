/*
 * Provider that reads the UserAuthDao from the repository's database on each get call.
 */
package uz.myid.android.sdk

import javax.inject.Provider

class ProviderDelegate(
  @JvmField val owner: CardWalletRepository
) : Provider {
  override fun get(): UserAuthDao = owner.database.userAuthDao()
}
