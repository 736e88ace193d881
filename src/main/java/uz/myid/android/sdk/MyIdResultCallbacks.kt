/*
 * Adapts the MyId listener into three lambdas. Success results become MyIdResultData carrying the
 * result code and the face portrait image. The error and user-exit callbacks are optional and are
 * skipped when null.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType

class MyIdResultCallbacks(
    private val onSuccessCallback: (MyIdResultData) -> Unit,
    private val onErrorCallback: ((String, Int?) -> Unit)?,
    private val onExitCallback: (() -> Unit)?
) : MyIdResultListener {
    /**
     * Error message and code are passed as they are; nothing happens if no error callback is
     * set.
     */
    override fun onError(exception: MyIdException) {
        onErrorCallback?.invoke(exception.message, exception.code)
    }

    override fun onSuccess(result: MyIdResult) {
        // Convert MyIdResult to MyIdResultData
        val resultCode = result.code
        val comparison = result.comparison
        // Only the FacePortrait graphic field goes into the result data, alongside the code.
        val portraitImage = result.getGraphicFieldImageByType(MyIdGraphicFieldType.FacePortrait)
        
        val resultData = MyIdResultData(
            resultCode = resultCode,
            portraitImage = portraitImage
        )
        
        onSuccessCallback(resultData)
    }

    override fun onUserExited() {
        // Does nothing when no exit callback was given.
        onExitCallback?.invoke()
    }
}
