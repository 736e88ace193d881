/*
 * A component contract that adds accessors for a screen's context, router and state to
 * BaseComponent.
 */
package uz.myid.android.sdk

interface ScreenComponent : BaseComponent {
    fun screenContext(): ScreenContext

    fun screenRouter(): ScreenRouter

    fun screenState(): ScreenState
}
