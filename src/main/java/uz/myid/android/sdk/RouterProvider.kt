/*
 * Exposes one shared ValueHolder of ScreenNavigator, which starts with a navigator created under
 * the name customRouter.
 */
package uz.myid.android.sdk

interface RouterProvider {

    companion object {
        val customRouter = ValueHolder<ScreenNavigator>(
            ToStringHelper.createNavigator("customRouter"),
        )
    }
}
