/*
 * Component exposing navigator, store provider, analytics manager, schedulers and repository
 * holder.
 */
package uz.myid.android.sdk

interface ScreenComponent8 : BaseComponent {

  val navigator: TransactionScreenRouter

  val storeFactory: StoreProvider<*>

  val dispatchers: AnalyticsManager

  val schedulers: AppSchedulers

  val router: RepositoryHolder

}
