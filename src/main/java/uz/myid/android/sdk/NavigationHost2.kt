/*
 * Base component that also exposes navigation, dispatchers, analytics, cheque sending and
 * preference storage.
 */
package uz.myid.android.sdk

interface NavigationHost2 : BaseComponent {
    val navigationDispatcher: NavigationDispatcher
    val dispatcherProvider: DispatcherProvider
    val analyticsManager: AnalyticsManager
    val chequeSendingDispatcher: ChequeSendingDispatcher
    val preferences: PreferenceDataStore
}
