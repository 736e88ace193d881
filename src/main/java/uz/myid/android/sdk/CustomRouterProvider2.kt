/*
 * Holds one shared ValueHolder for a ScreenNavigator, labelled customRouter.
 */
package uz.myid.android.sdk

interface CustomRouterProvider2 {

    companion object Holder {

        val router: ValueHolder<ScreenNavigator> =
            ValueHolder(ToStringHelper.named("customRouter"))
    }
}
