/*
 * Screen base subclass with a lateinit holder that must be assigned before it is read.
 */
package uz.myid.android.sdk

internal class ScreenStateHolder2 : ScreenBase() {

    internal lateinit var stateHolder: ModifierProvider2
}
