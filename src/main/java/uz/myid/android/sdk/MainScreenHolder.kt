/*
 * Groups the card-to-card transfer fragment, its binding, view model and analytics manager with a
 * lifecycle observer.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

internal class MainScreenHolder(
	private val fragment: TransferCardToCardFragment,
	private val binding: SubTransferCardToCardBinding,
	private val mainViewModel: MainViewModel,
	private val analyticsManager: AnalyticsManager,
) {

	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var lifecycleObserver: ScreenLifecycleObserver
}
