/*
 * Contract for screen states that can be activated against a target and deactivated.
 */
package uz.myid.android.sdk

interface Activatable : ScreenState11 {

    fun activate(target: ActivationTarget)

    fun deactivate()
}
