/*
 * Extends ScreenDependencies11 with a getter that returns a TransferMainFeature.
 */
package uz.myid.android.sdk

interface ItemStateSource : ScreenDependencies11 {

    fun getState(): TransferMainFeature
}
