package uz.myid.android.sdk

/**
 * Takes the result that a screen hands back.
 */
interface ResultHost {
    fun handleResult(result: ScreenResult)
}
