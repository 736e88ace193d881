/*
 * One callback's type field chooses what setEnabled and map do. The camera capture test, both Task
 * continuations and the version lookup ignore type.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// Cases of the R8-merged SwitchCallback that no file constructs (other versions' screens); kept whole, out of the build.
/**
 * Shared callback; [type] selects what [setEnabled] and [map] do.
 */
class SwitchCallbackUnused(
    @JvmField val type: Int,
) : CameraUtils.CaptureCallback.CaptureListener, ActionCallback, ResultListener, Continuation<Any?, Int>,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.c.a, Void>, ValueMapper<Any, androidx.fragment.app.h> {


    /**
     * With type 1, only true changes anything: it sets ReportingState's flag. With any other type,
     * true starts DeferredStarter unless CrashGuard already marks that class as crashing, and a
     * throw from the start goes to CrashGuard instead of reaching the caller. False starts
     * nothing.
     */
    override fun setEnabled(enabled: Boolean) {
        when (type) {
            1 -> if (enabled) {
                ReportingState.isEnabled = true
            } else {
                ReportingState
            }
            else -> if (enabled) {
                if (!CrashGuard.isCrashing(DeferredStarter::class.java)) {
                    try {
                        DeferredStarter.enabled.set(true)
                        DeferredStarter.start()
                    } catch (e: Throwable) {
                        CrashGuard.handle(DeferredStarter::class.java, e)
                    }
                }
            }
        }
    }

    override fun onTest(result: TotalCaptureResult): Boolean {
        return CameraUtils.checkResult(result, true)
    }

    /**
     * The continuation finishes at once with a null result, whatever config value arrives.
     */
    override fun then(result: com.google.firebase.remoteconfig.internal.c.a?): Task<Void> {
        return Tasks.forResult(null)
    }


    override fun then(task: Task<Any?>): Int {
        ConfigState.current
        return 403
    }

    /**
     * Types 11, 12 and 13 create the browse, guide and journal screens, and any other type creates
     * the home screen. The param is not read.
     */
    override fun map(param: androidx.fragment.app.h): Any {
        return when (type) {
            11 -> BrowseFragment()
            12 -> GuideFragment()
            13 -> JournalFragment()
            else -> HomeScreenFragment()
        }
    }

    /**
     * minSdkVersion can only be read from API 24 on, so older devices or a missing ApplicationInfo
     * give the empty string.
     */
    override fun extractVersion(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
    }

}
