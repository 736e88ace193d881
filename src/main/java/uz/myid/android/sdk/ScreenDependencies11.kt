/*
 * Declares the objects a screen component must supply, each through a no-argument accessor, on top
 * of BaseComponent.
 */
package uz.myid.android.sdk

interface ScreenDependencies11 : BaseComponent {

    fun navigator(): ScreenNavigator

    fun dispatcher(): ContentSlot

    fun analytics(): AnalyticsManager

    fun resources(): TransferRepository2

    fun storage(): CardSource

    fun preferences(): CardFlowNavigator

    fun settings(): WalletRepository2
}
