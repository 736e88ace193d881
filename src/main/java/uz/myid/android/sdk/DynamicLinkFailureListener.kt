/*
 * Logs a warning with the exception when getting a dynamic link fails.
 */
package uz.myid.android.sdk

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class DynamicLinkFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("DSDSDSDS", "getDynamicLink:onFailure", e)
    }
}
