package uz.myid.android.sdk

class ProviderDelegate(
  @JvmField val owner: CardWalletRepository
) : ApiServiceProvider3 {
  /**
   * Each get call asks the owner's database for its user auth DAO.
   */
  override fun get(): UserAuthDao = owner.database.userAuthDao()
}
