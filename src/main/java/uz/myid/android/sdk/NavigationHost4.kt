/*
 * Component interface that hands out five shared dependencies, from a MessageRepository to a
 * SessionStore, through getter methods.
 */
package uz.myid.android.sdk

interface NavigationHost4 : BaseComponent {
    fun getRouter(): MessageRepository

    fun getStoreFactory(): StoreFactory

    fun getDispatchers(): AnalyticsManager

    fun getEventBus(): AnalyticsHolder

    fun getSessionStore(): SessionStore
}
