/*
 * A ServiceLocator that can also return the MicroloanSelectCardStore screen model.
 */
package uz.myid.android.sdk

internal interface ScreenModelProvider2 : ServiceLocator {

    fun getScreenModel(): MicroloanSelectCardStore
}
