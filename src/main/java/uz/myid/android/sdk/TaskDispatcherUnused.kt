/*
 * Runs one deferred action, picked by kind, against a single target cast to the type that kind
 * expects. Kinds without their own case fall to the last branch, which sends a NextScreenEvent to
 * a SourceFragment. Most cases are a single call. The long ones resync content capture by
 * comparing each semantics node's text with the previous pass's snapshot and then rebuilding that
 * snapshot. Others recompute a database-backed value under two atomic flags, or push animation
 * progress to a layer while holding a lock.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.recyclerview.widget.RecyclerView
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1fSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.main.MainActivity

/**
 * Runs one of several small deferred actions on [target], selected by [kind].
 */
// Cases of the R8-merged TaskDispatcher that the built class cannot take (other versions' or SDK internals' classes, or members that the built classes they cast to lack); kept whole, out of the build.
class TaskDispatcherUnused(val target: Any, val kind: Int) : Runnable {
    /**
     * Kinds 8 and 18 have no case of their own, so they, like any value outside 0 to 21, reach the
     * else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                for (observer in target as LinkedHashSet<StateObserver>) {
                    // Each observer is removed from its own owner, so observers of different
                    // owners can share one set.
                    observer.owner().removeObserver(observer)
                }
            }
            1 -> ActiveRegistry.entries.remove(target as RegistryEntry)
            2 -> SyncTask.execute(target as SyncTask)
            3 -> (target as RefreshableView).refresh()
            4 -> (target as DeferredAction).perform()
            5 -> {
                val flush = target as DeferredFlush
                // The flush is not run here; it is wrapped in a TaskRunnable with kind 3 and
                // handed to the background executor.
                Platform.backgroundExecutor().execute(TaskRunnable(flush, 3))
            }
            6 -> {
                val manager = target as ContentCaptureManager
                // Nothing is sent or snapshotted while the manager is disabled, so previousNodes
                // and previousRoot keep their old values until a pass runs while enabled.
                if (manager.isEnabled()) {
                    val view = manager.view
                    UiFlags.mode
                    view.a(true)
                    // Appear events go out before disappear events, both measured against
                    // previousRoot, and both before any per-node text is compared.
                    manager.sendAppearEvents(view.getSemanticsOwner().a(), manager.previousRoot)
                    manager.sendDisappearEvents(view.getSemanticsOwner().a(), manager.previousRoot)
                    val currentNodes = manager.currentNodes()
                    val keys = currentNodes.keys
                    val metadata = currentNodes.metadata
                    // lastGroup is metadata.size - 2; an array of fewer than two words makes it
                    // negative, and the walk is skipped.
                    val lastGroup = metadata.size - 2
                    val previousNodes = manager.previousNodes
                    // Walks the occupied slots of the packed hash map, eight slots per metadata word
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A word that fails this mask test is passed over whole. Inside a
                            // word, a low byte under 128 marks a slot holding an entry, and
                            // shifting right by 8 moves to the next slot.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Before lastGroup, group - lastGroup is negative, its inverse is
                                // non-negative, and ushr 31 gives 0, so 8 slots are read. At group
                                // == lastGroup the inverse of 0 is -1, ushr 31 gives 1, and 7
                                // slots are read.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        // (group shl 3) + slot is the slot's index into keys;
                                        // group 2, slot 5 gives 21.
                                        val nodeKey = keys[(group shl 3) + slot]
                                        val previous = previousNodes.get(nodeKey)
                                        val entry = currentNodes.get(nodeKey) as NodeEntry?
                                        val node = entry?.node
                                        // A key with no NodeEntry or no node ends the pass:
                                        // throwIllegalState is called and a NullPointerException
                                        // follows.
                                        if (node == null) {
                                            Platform.throwIllegalState("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val id = node.id
                                        val config = node.config
                                        // A node missing from the previous snapshot sends its text
                                        // outright. A node seen before sends text only when its
                                        // first text item differs from the old one.
                                        if (previous == null) {
                                            for (property in config) {
                                                val propertyKey = property.key
                                                val textKey = SemanticsKeys.text
                                                if (propertyKey == textKey) {
                                                    val list = ConfigLookup.getOrNull(config, textKey)
                                                    val text = list?.let { ListHelpers.firstOrNull(it) }
                                                    manager.sendTextChange(id, text.toString())
                                                }
                                            }
                                        } else {
                                            for (property in config) {
                                                val propertyKey = property.key
                                                val textKey = SemanticsKeys.text
                                                if (propertyKey == textKey) {
                                                    val oldList = ConfigLookup.getOrNull(previous.config, textKey)
                                                    val oldText = oldList?.let { ListHelpers.firstOrNull(it) }
                                                    val newList = ConfigLookup.getOrNull(config, textKey)
                                                    val newText = newList?.let { ListHelpers.firstOrNull(it) }
                                                    // The first items are compared with equals, so text
                                                    // that has not changed sends nothing.
                                                    if (oldText != newText) {
                                                        manager.sendTextChange(id, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // Only lastGroup reads fewer than 8 slots, so reaching this break
                                // ends the walk after the last group.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Once comparison is done, the snapshot is rebuilt from scratch: cleared, then
                    // refilled with one NodeSnapshot per current node, walked the same way as
                    // above.
                    previousNodes.clear()
                    val nodes = manager.currentNodes()
                    val nodeKeys = nodes.keys
                    val nodeValues = nodes.values
                    val nodeMetadata = nodes.metadata
                    val lastNodeGroup = nodeMetadata.size - 2
                    if (lastNodeGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = nodeMetadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastNodeGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val nodeKey = nodeKeys[index]
                                        // Here the value is read from the values array at the
                                        // key's own index, not looked up by key.
                                        val entry = nodeValues[index] as NodeEntry
                                        previousNodes.put(nodeKey, NodeSnapshot(entry.node, manager.currentNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastNodeGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // previousRoot and checkPending are set last, so the next pass compares
                    // against the nodes recorded in this one.
                    manager.previousRoot = NodeSnapshot(view.getSemanticsOwner().a(), manager.currentNodes())
                    manager.checkPending = false
                }
            }
            7 -> {
                val manager = target as androidx.compose.ui.platform.d
                // Each step has its own trace section, closed in finally so a throw still ends it;
                // the last assignment runs only if both steps return normally.
                Trace.beginSection("measureAndLayout")
                try {
                    val view = manager.a
                    UiFlags.mode
                    view.a(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    manager.e()
                } finally {
                    Trace.endSection()
                }
                manager.G = false
            }
            9 -> (target as androidx.emoji2.text.g.b).c()
            10 -> {
                TypeAsserts.check(target)
                throw NullPointerException()
            }
            11 -> {
                target as PendingAction
                throw NullPointerException()
            }
            12 -> {
                val paymentFlow = target as PaymentFlow
                // compareAndSet lets the weak observer be added to the change tracker at most once
                // per flow, however often this runs.
                if (paymentFlow.observerRegistered.compareAndSet(false, true)) {
                    val tracker = paymentFlow.database.changeTracker
                    val observer = paymentFlow.observer
                    tracker.addObserver(ChangeTracker.WeakChangeObserver(tracker, observer))
                }
                // Each round first claims computing; if another run already holds it, this run
                // returns and leaves the work to that one.
                while (true) {
                    val computing = paymentFlow.computing
                    if (!computing.compareAndSet(false, true)) {
                        return
                    }
                    var value: Any? = null
                    var computed = false
                    try {
                        // Each successful swap of invalid from true to false triggers one compute,
                        // so an invalidation during a compute causes another pass; only the last
                        // value is posted.
                        while (paymentFlow.invalid.compareAndSet(true, false)) {
                            try {
                                value = paymentFlow.computeFunction.call()
                                computed = true
                            } catch (e: Exception) {
                                throw RuntimeException("Exception while computing database live data.", e)
                            }
                        }
                        if (computed) {
                            paymentFlow.postValue(value)
                        }
                    } finally {
                        // computing is released in finally, so a compute failure, rethrown as
                        // RuntimeException, does not leave it claimed.
                        computing.set(false)
                    }
                    // The outer loop repeats only if a value was computed and invalid was set
                    // again meanwhile. This covers an invalidation that arrived after the inner
                    // loop ended but before computing was released.
                    if (!computed || !paymentFlow.invalid.get()) {
                        return
                    }
                }
            }
            13 -> {
                val animationController = target as AnimationController
                val progressLock = animationController.progressLock
                val layer = animationController.compositionLayer
                if (layer != null) {
                    // acquired records whether a release is owed, so an interrupted acquire does
                    // not release a permit it never got; progress is set only while the lock is
                    // held.
                    var acquired = false
                    try {
                        progressLock.acquire()
                        acquired = true
                        layer.setProgress(animationController.animator.animatedProgress())
                        if (AnimationController.asyncUpdates && animationController.invalidatePending) {
                            // The handler and the invalidate runnable are created together on
                            // first need and reused afterwards.
                            if (animationController.mainHandler == null) {
                                animationController.mainHandler = Handler(Looper.getMainLooper())
                                animationController.invalidateRunnable = DispatchRunnable(animationController, 12)
                            }
                            animationController.mainHandler.post(animationController.invalidateRunnable)
                        }
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting for the lock; this progress update is skipped
                    } finally {
                        if (acquired) {
                            progressLock.release()
                        }
                    }
                }
            }
            14 -> {
                val primeCalendarView = target as PrimeCalendarView
                val list = primeCalendarView.e
                // With a null list the calendar view is left exactly as it is.
                if (list != null) {
                    primeCalendarView.b.j(list)
                    // The literal terms add nothing, so position is the first entry's month index
                    // negated.
                    val position = 0 * 12 + 0 - (list.get(0) as MonthData).getMonthIndex()
                    val recyclerView = primeCalendarView.c
                    recyclerView.a(position)
                    primeCalendarView.f = false
                    // Touch is enabled again only after the list is applied and the position set.
                    recyclerView.setTouchEnabled(true)
                }
            }
            15 -> AFLogger.b(target as Function1<*, *>)
            16 -> AFd1fSDK.b(target as AFd1fSDK)
            17 -> WorkInitializer.b(target as WorkInitializer)
            19 -> (target as StatusMonitor).setActive(false)
            20 -> {
                val appStartTrace = target as AppStartTrace
                // Only the first run, which finds the timer null, creates it and records the
                // start; later runs do nothing.
                if (appStartTrace.B == null) {
                    appStartTrace.B = Timer()
                    val startMicros = appStartTrace.c().a
                    val builder = appStartTrace.e
                    builder.s(startMicros)
                    builder.t(appStartTrace.c().c(appStartTrace.B))
                    appStartTrace.e(builder)
                }
            }
            21 -> {
                // Both views are updated with the same enabled value, read once.
                val toggleController = target as ToggleController
                val views = toggleController.views
                val enabled = toggleController.enabled
                views.primary.update(enabled)
                views.secondary.update(enabled)
            }
            else -> {
                val fragment = target as SourceFragment
                SourceFragment.handleEvent(fragment, NextScreenEvent())
            }
        }
    }
}
