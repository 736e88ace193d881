package uz.myid.android.sdk

/**
 * Gives a screen access to its shared dependencies.
 */
internal interface ScreenComponent : DependencyHolder {
    
    fun getStateStore(): HermesRepository
    
    fun getDispatcher(): StoreFactory
    
    fun getNavigator(): ScreenNavigator
    
    fun getEventBus(): WalletManager
    
    fun getScope(): CardManager
}
