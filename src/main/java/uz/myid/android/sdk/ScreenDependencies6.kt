/*
 * Extends BaseComponent with a state holder and a ContentSlot dispatcher.
 */
package uz.myid.android.sdk

interface ScreenDependencies6 : BaseComponent {
    val stateHolder: StateHolder4

    val dispatcher: ContentSlot
}
