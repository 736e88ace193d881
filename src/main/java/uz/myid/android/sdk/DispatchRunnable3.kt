/*
 * Wraps many small deferred actions in one Runnable. The constructor stores a target and a kind
 * number, and run casts the target to the type that kind expects and makes the matching call.
 * Kinds 0 through 18 each have a branch and any other value dismisses an info dialog, so a target
 * of the wrong type fails with ClassCastException when run. Most branches are one call. Kind 6
 * loads emoji font metadata and kind 16 records app-start draw metrics.
 */
package uz.myid.android.sdk

import android.os.Trace
import androidx.fragment.app.Fragment
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1hSDK
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.search.SearchView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyPage

class DispatchRunnable3(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as DeferredAction).perform()
            1 -> (target as RefreshableView).refresh()
            2 -> ResourceCloser.close((target as ResourceOwner).resource)
            3 -> CameraCallbacks.dispatch((target as CameraAvailability.CameraAvailabilityHolder).callback)
            4 -> (target as DeferredFlush.Task).flush()
            5 -> (target as AsyncCompletion).future.set(null)
            6 -> {
                val loader = target as androidx.emoji2.text.g.b
                // The object d serves as the lock around h. If h is already null, the load is
                // abandoned before any font work.
                val lock = loader.d
                synchronized(lock) {
                    if (loader.h == null) return
                }
                try {
                    val result = loader.d()
                    val status = result.resultCode
                    if (status == 2) {
                        synchronized(loader.d) { }
                    }
                    // Any result code other than 0, including 2, is thrown here and ends in the
                    // catch block below, which reports it as an error.
                    if (status != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($status)")
                    }
                    val metadataRepo = try {
                        // The trace sections are nested, and each beginSection is closed by its
                        // own finally even when typeface creation, mapping or metadata parsing
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCompatHelper.impl.createFromFontInfo(loader.a, arrayOf(result), 0)
                        val buffer = FontFileUtils.mmap(loader.a, result.uri)
                        // A null mapped buffer and a null typeface both end as the same
                        // unopenable-file error.
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h(typeface, Preconditions2.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the lock, and a null h drops the finished repo without
                    // any call.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.b(metadataRepo)
                        }
                    }
                    // b() runs after the callback on both the success path and the failure path.
                    loader.b()
                } catch (err: Throwable) {
                    // Every Throwable, including the status and file errors thrown above, goes to
                    // the callback's a method instead of leaving run.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.a(err)
                        }
                    }
                    loader.b()
                }
            }
            7 -> Fragment.M6(target as Fragment)
            8 -> {
                Analytics2.handle(target)
                // The outer instance is absent here, so this always fails.
                throw NullPointerException()
            }
            9 -> {
                target as PendingRequest
                // The outer instance is absent here, so this always fails.
                throw NullPointerException()
            }
            10 -> AFLogger.b(target as Function1<*, *>)
            11 -> AFd1fSDK.d(target as AFd1fSDK)
            12 -> AFi1hSDK.a(target as AFi1hSDK)
            13 -> {
                target as BackgroundJobs.Job
            }
            14 -> CarouselLayoutManager.a(target as CarouselLayoutManager)
            15 -> (target as SearchView).requestFocusAndShowKeyboardIfNeeded()
            16 -> {
                val trace = target as AppStartTrace
                // The null check on D makes this block run once, because later runs find D already
                // set and do nothing.
                if (trace.D == null) {
                    trace.D = Timer()
                    // Both sub-metrics start at c().a. The draw metric's duration is taken by
                    // c().c up to the new D timer, and the class-load one up to a(), which is
                    // added only when h is set.
                    val onDrawBuilder = PerfMetric.newBuilder()
                    onDrawBuilder.setName("_experiment_onDrawFoQ")
                    onDrawBuilder.setStartTime(trace.c().a)
                    onDrawBuilder.setDuration(trace.c().c(trace.D))
                    val onDrawEvent = onDrawBuilder.build()
                    val root = trace.e
                    root.addSubMetric(onDrawEvent)
                    if (trace.h != null) {
                        val classLoadBuilder = PerfMetric.newBuilder()
                        classLoadBuilder.setName("_experiment_procStart_to_classLoad")
                        classLoadBuilder.setStartTime(trace.c().a)
                        classLoadBuilder.setDuration(trace.c().c(trace.a()))
                        root.addSubMetric(classLoadBuilder.build())
                    }
                    val fgVal = if (trace.P) "true" else "false"
                    // prepareWrite comes before each direct change to root.message, once for the
                    // attributes map and again for the session.
                    root.prepareWrite()
                    PerfMetric.mutableAttributes(root.message).put("systemDeterminedForeground", fgVal)
                    root.putCounter(trace.L, "onDrawCount")
                    val session = trace.H.a()
                    root.prepareWrite()
                    PerfMetric.addSession(root.message, session)
                    trace.e(root)
                }
            }
            17 -> (target as ForeignCurrencyPage).getBinding2().recyclerView.smoothScrollToPosition(0)
            18 -> (target as CardsFragment).getBinding().horizontalScroll.fullScroll(66)
            else -> (target as InfoDialogFactory.InfoDialog).dismiss()
        }
    }
}
