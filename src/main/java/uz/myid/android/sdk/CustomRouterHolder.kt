/*
 * Holds one globally shared, named ValueHolder slot for a ScreenNavigator.
 */
package uz.myid.android.sdk

object CustomRouterHolder {
    val customRouter = ValueHolder<ScreenNavigator>(ToStringHelper.named("customRouter"))
}
