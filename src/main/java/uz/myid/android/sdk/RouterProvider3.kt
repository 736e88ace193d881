/*
 * The companion holds a shared ValueHolder for an optional ScreenNavigator, named "customRouter".
 */
package uz.myid.android.sdk

public interface RouterProvider3 {

    public companion object RouterHolder {
        val routerHolder: ValueHolder<ScreenNavigator?> = ValueHolder(named("customRouter"))
    }
}
