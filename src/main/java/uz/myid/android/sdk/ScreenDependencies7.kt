/*
 * Component contract that adds a UI state holder and a settings holder to BaseComponent.
 */
package uz.myid.android.sdk

interface ScreenDependencies7 : BaseComponent {

    val uiStateHolder: QuickActionDaoInterface

    val settingsHolder: ContentSlot
}
