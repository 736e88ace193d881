/*
 * Dispatches on kind to one of three actions: invoking a function, refreshing a RecyclerView's
 * item decorations, or moving from the authentication activity to the main activity.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1fSDK
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.main.MainActivity

/**
 * Runs one of several small deferred actions on [target], selected by [kind].
 */
class TaskDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing. The target must match the type its kind casts to, or run
        // throws ClassCastException.
        when (kind) {
            8 -> (target as Function0<*>).invoke()
            22 -> (target as RecyclerView).invalidateItemDecorations()
            23 -> {
                val authenticationActivity = target as AuthenticationActivity
                // The launch intent's action, url extra and data carry over, along with the
                // activity's notification fields and auth set to true.
                val intent = Intent(authenticationActivity, MainActivity::class.java)
                intent.putExtra("auth", true)
                intent.action = authenticationActivity.getIntent().getAction()
                intent.putExtra("openNotification", authenticationActivity.openNotification)
                intent.putExtra("notificationId", authenticationActivity.notificationId)
                val extras = authenticationActivity.getIntent().getExtras()
                // With no extras bundle, the url extra is put as null.
                val string = extras?.getString("url")
                intent.putExtra("url", string)
                val data = authenticationActivity.getIntent()?.getData()
                intent.setData(data)
                authenticationActivity.startActivity(intent)
                // Finishing after the start removes the authentication activity from the back
                // stack.
                authenticationActivity.finish()
            }
        }
    }
}
