/*
 * Shares one static ValueHolder of a ScreenNavigator across all RouterProvider users.
 */
package uz.myid.android.sdk

interface RouterProvider {
    companion object RouterProviderHolder {

        val router =
            ValueHolder<ScreenNavigator>(screenNavigatorOf("customRouter"))

    }
}
