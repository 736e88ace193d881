/*
 * Holds the suspended state of ImageLoaderHost.executeMain between resumptions; each resume stores
 * the result and re-enters executeMain with this object.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

class ExecuteMainContinuation(
    val loader: ImageLoaderHost,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var imageLoader: ImageLoaderHost? = null
    var requestData: SheetController? = null
    var chain: ImageRequest? = null
    var options: RouteNavigator? = null
    var bitmap: Bitmap? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits before this object is passed back to
        // executeMain.
        label = label or Int.MIN_VALUE
        return ImageLoaderHost.executeMain(
            loader,
            null,
            0,
            this
        )
    }
}
