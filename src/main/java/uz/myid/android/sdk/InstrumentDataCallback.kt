/*
 * Deletes the file at data.path only on an error-free response whose JSON has success true; a null
 * body or a JSONException keeps the file.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest
import org.json.JSONException

class InstrumentDataCallback(val data: InstrumentData) : GraphRequest.b {

    override fun b(graphResponse: GraphResponse) {
        try {
            if (graphResponse.error == null && graphResponse.jsonObject?.getBoolean("success") == true) {
                AppUtils.deleteInstrumentFile(data.path)
            }
        } catch (e: JSONException) {
            // a malformed response leaves the file in place
        }
    }
}
