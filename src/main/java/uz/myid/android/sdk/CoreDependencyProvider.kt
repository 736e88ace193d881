/*
 * Declares a base component that exposes three dependencies through getter methods.
 */
package uz.myid.android.sdk

interface CoreDependencyProvider : BaseComponent {

    fun getImageLoader(): FeatureConfig

    fun getDispatcher(): StoreFactory

    fun getStateStore(): AppEventListener
}
