/*
 * A component that exposes a side-effect consumer and a content-slot dispatcher.
 */
package uz.myid.android.sdk

interface ScreenModel : BaseComponent {
    val sideEffects: ModelConsumer
    val dispatcher: ContentSlot
}
