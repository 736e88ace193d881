/*
 * Exposes one shared ValueHolder for a ScreenNavigator, keyed by the customRouter qualifier and
 * reached through the companion's holder.
 */
package uz.myid.android.sdk

interface CustomRouterSource {
    companion object {
        val holder = RouterHolder
    }

    object RouterHolder {
        val customRouter =
            ValueHolder<ScreenNavigator>(ToStringHelper.qualifierOf("customRouter"))

    }
}
