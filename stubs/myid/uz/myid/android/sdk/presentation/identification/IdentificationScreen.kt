// Stand-in for the MyID SDK's photo identification screen (the remote MyID service is not rebuilt):
// it reports an unavailable identification to its caller and never a success.
package uz.myid.android.sdk.presentation.identification

import android.content.Intent
import android.os.Bundle
import uz.myid.android.sdk.ApiException
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.MyIdMessages
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.toMyIdException

/**
 * Stand-in for the MyID SDK's photo identification screen, whose work is the remote MyID
 * service's (the face photo is checked against the MyID server, which is not rebuilt here).
 * It reports the identification as unavailable the way the SDK's result contract expects:
 * the error is stored in ResultHolder and the screen closes with result code 103, which
 * deliverResult passes to MyIdResultListener.onError. It never reports success.
 */
internal class IdentificationScreen : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishWithError(this, "identification service unavailable")
    }

    companion object {
        fun finishWithError(owner: IdentificationScreen, message: String?) {
            ResultHolder.error = toMyIdException(ApiException(MyIdMessages.getInternalErrorMessage(message), 103, null))
            owner.setResult(103, Intent())
            owner.finish()
        }
    }
}
