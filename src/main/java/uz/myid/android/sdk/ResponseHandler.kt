/*
 * Chooses its action by type: 0 deletes the listed instrument files on a successful reply, and
 * other values pass the response to the DeviceAuthDialog payload.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import org.json.JSONException

internal class ResponseHandler(val payload: Any, val type: Int) : GraphRequest.b {

    override fun b(response: RequestResponse) {
        when (type) {
            0 ->
                try {
                    // Files stay on error, when success is false, or when the success key is
                    // missing, since getBoolean then throws the swallowed JSONException.
                    if (response.error == null && response.jsonObject
                            ?.getBoolean("success") == true
                    ) {
                        for (instrumentData in payload as List<InstrumentData>) {
                            InstrumentFiles.deleteFile(instrumentData.fileName)
                        }
                    }
                } catch (e: JSONException) {
                    // swallow
                }

            else -> DeviceAuthDialog.N6(this.payload as DeviceAuthDialog, response)
        }
    }
}
