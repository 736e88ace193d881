/*
 * Companion holding a shared customRouter value that is created through namedRouter.
 */
package uz.myid.android.sdk

interface RouterHost {

    companion object RouterHolder {
        val customRouter: ValueHolder<ScreenNavigator> = ValueHolder(namedRouter("customRouter"))
    }
}
