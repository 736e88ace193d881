/*
 * Exposes one shared Holder instance and a ValueHolder key named customRouter for a
 * ScreenNavigator, both reached through companion objects.
 */
package uz.myid.android.sdk

interface CustomRouterProvider {

    class Holder {

        companion object {

            val instance = Holder()

            val customRouterKey = ValueHolder<ScreenNavigator>(
                ToStringHelper.named("customRouter")
            )
        }
    }

    companion object {

        val holder: Holder = Holder.instance
    }
}
