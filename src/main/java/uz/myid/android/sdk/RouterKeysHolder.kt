/*
 * Shares one ValueHolder key, named customRouter, used to store and look up a ScreenNavigator.
 */
package uz.myid.android.sdk

interface RouterKeysHolder {
    companion object RouterKeys {
        val customRouterKey = ValueHolder<ScreenNavigator>(ToStringHelper.named("customRouter"))
    }
}
