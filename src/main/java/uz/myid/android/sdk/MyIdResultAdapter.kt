/*
 * Turns MyID SDK callbacks into calls on the app's handlers. A success becomes a MyIdResultData of
 * the result code and the face portrait image. An error passes its message and code to the
 * optional error callback, and a user exit calls the optional exit callback.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity.MyIdSuccessHandler
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType

class MyIdResultAdapter(
    onResult: MyIdSuccessHandler,
    val onErrorCallback: ActionConsumer?,
    val onExitCallback: MovedListener?
) : MyIdResultListener {

    val onResult: (MyIdResultData) -> Unit = { myIdResult: MyIdResultData ->
        onResult.invoke(myIdResult)
    }

    override fun onError(exception: MyIdException) {
        // With no error callback given, the error is dropped.
        onErrorCallback?.invoke(exception.message, exception.code)
    }

    override fun onSuccess(result: MyIdResult) {
        val code = result.code
        result.comparison
        onResult.invoke(
            MyIdResultData(
                code,
                result.getGraphicFieldImageByType(MyIdGraphicFieldType.FacePortrait),
            )
        )
    }

    override fun onUserExited() {
        onExitCallback?.invoke()
    }
}
