/*
 * Each call builds a new Handler on the main Looper.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
