/*
 * Runs one of many small actions, chosen by kind, against target, which each branch casts to the
 * class it needs; the constructor stores observable as target and _observed as kind. Most branches
 * are a single call. The longer ones apply a text input session's queued commands, recreate an
 * activity through reflection below API 28, send the process lifecycle's pause and stop, post an
 * app indexing session through a Graph API request, and save a joined list to shared preferences.
 * A kind whose target is of another class fails with ClassCastException when run.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.appsflyer.AFLogger
import com.facebook.GraphRequest
import com.google.android.material.bottomappbar.BottomAppBar
import java.util.Locale
import kotlin.jvm.functions.Function1
import org.json.JSONArray
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.RenderDispatcher

/**
 * Shared runnable for several posted actions; [kind] selects which action runs on [target].
 */
// Cases of the R8-merged RunnableTask2 that the built class cannot take (other versions' or SDK internals' classes, in no built file); kept whole, out of the build.
class RunnableTask2Unused(
    observable: Any,
    _observed: Int,
) : Runnable {
    @JvmField
    val target: Any
    @JvmField
    val kind: Int

    override fun run() {
        when(kind){
            0 -> {
                val host = target as HostActivity
                HostActivity.runScheduled(host)
            }
            1 -> {
                // cancel(true) also interrupts the future's thread if it is running.
                val task = target as CancellableFuture
                task.future.cancel(true)
            }
            2->{
                val component = target as androidx.camera.core.f
                component.b()
            }
            3->{
                // Flushes only while flushed is false, so a run after the flush has happened does
                // nothing.
                val deferred = target as DeferredFlush
                if (!deferred.flushed) {
                    deferred.flush()
                }
            }
            4->{
                // Applies the session's queued commands at once: pendingResult is cleared, then
                // the queue is reduced to a final started/stopped state and a final show/hide
                // state. Each state stays null when no command set it.
                val s = target as TextInputSession

                s.pendingResult = null

                val startedStopped = MutableRef<Boolean?>();
                val showHide = MutableRef<Boolean?>();
                val m = s.commands;for (i in 0 until m.size) {
                    val command = m.content[i] as TextInputSession.Command;
                    when (command) {
                        TextInputSession.Command.StartInput -> {
                            showHide.value = true;
                            startedStopped.value = true;
                        }

                        TextInputSession.Command.StopInput -> {
                            showHide.value = false;
                            startedStopped.value = false;
                        }

                        // Show and hide count only while the latest start/stop command is not
                        // StopInput. So [StopInput, ShowKeyboard] leaves showHide false, while
                        // [StartInput, HideKeyboard] gives started true and showHide false.
                        TextInputSession.Command.ShowKeyboard, TextInputSession.Command.HideKeyboard -> {
                            if (startedStopped.value != false) {
                                showHide.value = command == TextInputSession.Command.ShowKeyboard;
                            }
                        }

                        else -> {}
                    }
                }

                // The queue is emptied before the connection is called, so commands added during
                // those calls stay queued for a later run.
                m.clear()

                // A start calls beginBatch before the show/hide step and a stop calls it after.
                // With [StartInput, HideKeyboard] the order is beginBatch, then closeConnection.
                if (startedStopped.value == true) {
                    s.connection.beginBatch();
                }

                showHide.value?.let {
                    if (it) {
                        s.connection.finishComposing();
                    } else {
                        s.connection.closeConnection();
                    }
                }

                if (startedStopped.value == false) {
                    s.connection.beginBatch();
                }
            }
            5->{
                // Recreates the activity unless it is finishing. From API 28 it calls recreate();
                // below that it tries the reflected ActivityRecreator members and falls back to
                // recreate() when that attempt gives false.
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val relaunchMethod = ActivityRecreator.requestRelaunchMethod
                        // Before API 28 the activity is relaunched through the activity thread by reflection
                        val relaunched = run relaunch@{
                            // On API 26 and 27 the reflected relaunch method is required. Without
                            // it, without either performStop method, or with a null token or
                            // activity thread, the attempt gives false.
                            val needsRelaunchMethod = sdk == 26 || sdk == 27
                            if (needsRelaunchMethod && relaunchMethod == null) {
                                return@relaunch false
                            }
                            if (ActivityRecreator.performStopTwoArgsMethod == null &&
                                ActivityRecreator.performStopThreeArgsMethod == null
                            ) {
                                return@relaunch false
                            }
                            try {
                                val token = ActivityRecreator.tokenField.get(activity) ?: return@relaunch false
                                val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    ?: return@relaunch false
                                val application = activity.application
                                // The callbacks are registered and a token task is posted to the
                                // main handler before the relaunch. The cleanup task is posted in
                                // finally, so it is queued even when the relaunch throws.
                                val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRecreator.mainHandler
                                handler.post(RecreatorTokenTask(callbacks, token))
                                try {
                                    if (!needsRelaunchMethod) {
                                        activity.recreate()
                                    } else {
                                        relaunchMethod!!.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    }
                                } finally {
                                    handler.post(RecreatorCleanupTask(application, callbacks))
                                }
                                true
                            } catch (e: Throwable) {
                                // Any Throwable, from reflection or from recreate(), gives false,
                                // and recreate() is then called directly.
                                false
                            }
                        }
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            6->{
                // ON_PAUSE is sent when resumedCount is 0, setting firstResume. ON_STOP is then
                // sent when startedCount is also 0 and firstResume is set, setting firstStart, so
                // within one run a pause always comes before a stop.
                val s = target as ProcessLifecycleOwner
                s.let {
                    if (it.resumedCount == 0) {
                        it.firstResume = true
                        it.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                    if (it.startedCount == 0 && it.firstResume) {
                        it.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        it.firstStart = true
                    }
                }
            }
            7->{
                val s = target as Context
                androidx.profileinstaller.c.b(s, ProfileExecutor(0), androidx.profileinstaller.c.a, false)
            }
            8->{
                val s = target as Function1<*,*>
                AFLogger.b(s)
            }
            9->{
                val s = target as String
                // Skipped once CrashGuard has recorded a failure for AppIndexingLogger. Any
                // Throwable in the block is reported there instead of being thrown.
                if(!CrashGuard.isReported(AppIndexingLogger::class.java)){
                    try {
                        val context = Config.getApplicationContext()
                        val attributionIdentifiers = AttributionIdentifiers.fetch(context)
                        // extinfo is a JSON array of five strings: the model, the advertiser id or
                        // "", "0", "1" or "0" from DeviceFlags, and language_country. An example
                        // is ["X","","0","0","en_US"].
                        val extinfoArray = JSONArray()
                        extinfoArray.put(Build.MODEL ?: "")
                        val aii = attributionIdentifiers?.advertiserId()
                        if (aii != null) {
                            extinfoArray.put(aii)
                        } else {
                            extinfoArray.put("")
                        }
                        extinfoArray.put("0")
                        extinfoArray.put(if (DeviceFlags.isFlagged()) "1" else "0")
                        // When reading the configuration's locale throws or gives null, the
                        // default locale is used.
                        val locale: Locale = try {
                            context.resources.configuration.locale
                        } catch (_: Exception) {  null} ?: Locale.getDefault()
                        extinfoArray.put("${locale.language}_${locale.country}")
                        val extinfo = extinfoArray.toString()
                        val appId = s
                        val deviceSessionID = AppIndexingLogger.currentSessionId()
                        val publishParams = Bundle()
                        publishParams.putString("device_session_id", deviceSessionID)
                        publishParams.putString("extinfo", extinfo)
                        // Locale.US keeps the formatting independent of the device language; an
                        // app id of "123" gives "123/app_indexing_session".
                        val graphPath = String.format(
                            Locale.US,
                            "%s/app_indexing_session",
                            appId
                        )
                        val request = GraphRequest(
                            null,
                            graphPath,
                            publishParams,
                            HttpMethod.POST,
                            null
                        )
                        val response = request.c().b
                        // With no object back, indexing is marked off; otherwise it takes the
                        // reply's is_app_indexing_enabled, which is false when the key is absent.
                        AppIndexingLogger.indexingEnabled.set(if (response == null) false else response.optBoolean(
                            "is_app_indexing_enabled",
                            false
                        ))
                        if (!AppIndexingLogger.indexingEnabled.get()) {
                            AppIndexingLogger.sessionId = null
                        } else {
                            val appIndexingSession = AppIndexingLogger.indexer
                            if (appIndexingSession != null) {
                                appIndexingSession.schedule()
                            }
                        }
                        // Reached only when nothing above threw; after a throw, the catch leaves
                        // checkingSession as it was.
                        AppIndexingLogger.checkingSession = false
                    } catch (e: Throwable) {
                        CrashGuard.report(AppIndexingLogger::class.java, e)
                    }
                }
            }
            10->{
                val s = target as View
                BottomAppBar.a(s)
            }
            11 -> {
                val s = target as PrefsWriter
                // Joining under the list's lock keeps it from changing mid-join, as long as
                // writers lock on the same list. Items ["a","b"] with separator "," give "a,b,",
                // and commit writes synchronously on this thread.
                synchronized(s.items) {
                    // Every entry is followed by the separator, including the last one
                    val string = s.items.joinToString("") { it + s.separator }
                    s.prefs.edit().putString(s.key, string).commit()
                }
            }
            12->{
                val s = target as ConnectionCallback
                s.onError("connection-timeout")
            }
            14->{
                val s = target as DialogDismisser
                s.dismiss()
            }
            else->{
                // Kind 13 and any kind not listed above, negatives included, end here and dismiss
                // a RenderDispatcher.
                val dialog = target as RenderDispatcher
                dialog.dismiss()
            }
        }
    }
    /**
     * Runs when the object is built, so target and kind are set before run can be called.
     */
    init {
        target = observable;
        kind = _observed;
    }
}
