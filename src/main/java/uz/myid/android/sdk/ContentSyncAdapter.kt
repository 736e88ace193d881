/*
 * Connects text field state to an input listener and to registered trackers. observeLayout or
 * startCollecting launches a ContentCollector coroutine on scopeHolder, and stopCollecting cancels
 * it and closes the scroll-end channel. onSelectionChanged pushes new selection and composition
 * values out, while onMetricsChanged stores layout inputs in the layout observer under its lock.
 * Every update method does nothing while contentState is null.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.channels.Channel

class ContentSyncAdapter : SyncAdapterBase() {
    /**
     * Created lazily by getEventFlow and cached after that, and stays null when getEventFlow
     * returns null.
     */
    var sharedFlow: Channel<Any?>? = null
    /**
     * Replaced on each launch and cleared by stopCollecting.
     */
    var collectJob: CollectionJob? = null
    var contentState: ContentHolder? = null

    override fun startCollecting() {
        // Without a scope nothing is launched; this path starts the collector with no tracker.
        scopeHolder?.let { scope ->
            collectJob = scope.launchSession(ContentCollector(null, this, scope, null))
        }
    }

    override fun updateVisibleRect(currentRect: ClampRect) {
        contentState?.let {
            // Float bounds are rounded to integers because Rect only holds ints.
            it.visibleRect = Rect(
                round(currentRect.left),
                round(currentRect.top),
                round(currentRect.right),
                round(currentRect.bottom)
            )
            // The view is asked to bring the area on screen only while no targets are registered.
            if (it.targets.isEmpty()) {
                it.visibleRect?.let { visible ->
                    val rect = Rect(visible)
                    it.view.requestRectangleOnScreen(rect)
                }
            }
        }
    }

    override fun stopCollecting() {
        // Cancelling and then nulling the job lets a later observeLayout or startCollecting launch
        // a fresh one.
        collectJob?.cancel(null)
        collectJob = null
        (getEventFlow() as Channel<Any?>?)?.close()
    }

    override fun onSelectionChanged(
        previousValue: TextFieldValueHolder?,
        newValue: TextFieldValueHolder
    ) {
        contentState?.let { state ->
            val isTextChanged = !CounterConstants.same(state.selectionState.selection, newValue.selection)
            // True when either the selection or the composition differs from the stored state,
            // e.g. the same cursor at 3 but a composition going from 0..3 to none.
            val isSelectionChanged = if (isTextChanged) {
                true
            } else {
                state.selectionState.composition != newValue.composition
            }

            // The state is stored before any listener runs, so callbacks below read the new value.
            state.selectionState = newValue

            state.targets.forEach { manager ->
                manager.get()?.let { it.state = newValue }
            }

            val observer = state.layoutObserver
            // Cached layout inputs from onMetricsChanged are stale now; they are cleared under the
            // same lock that onMetricsChanged writes under.
            synchronized(observer.lock) {
                observer.textValue = null
                observer.offsetMapper = null
                observer.layoutValue = null
                observer.innerBounds = null
                observer.outerBounds = null
            }

            // With an equal previous value only the selection is reported, and a missing
            // composition is sent as -1 for both ends. A text change, or the same selection with a
            // different composition, restarts input, since && binds tighter than ||. Anything
            // else, including a null previous value, updates the trackers one by one.
            if (previousValue == newValue) {
                if (isSelectionChanged) {
                    state.inputListener.updateSelection(
                        CounterConstants.start(newValue.selection),
                        CounterConstants.end(newValue.selection),
                        state.selectionState.composition?.let { CounterConstants.start(it.value) } ?: -1,
                        state.selectionState.composition?.let { CounterConstants.end(it.value) } ?: -1
                    )
                }
            } else if (previousValue != null && (previousValue.content.text != newValue.content.text || CounterConstants.same(
                    previousValue.selection,
                    newValue.selection
                ) && previousValue.composition != newValue.composition)
            ) {
                state.inputListener.restartInput()
            } else {
                state.targets.forEach { manager ->
                    manager.get()?.let { tracker ->
                        val currentState = state.selectionState
                        val callbacks = state.inputListener
                        // Disabled trackers are skipped entirely: they get neither the state nor
                        // any callback.
                        if (tracker.isEnabled) {
                            tracker.state = currentState
                            if (tracker.reportEnabled) {
                                callbacks.updateExtractedText(
                                    tracker.handle,
                                    FeatureKey.extract(currentState)
                                )
                            }

                            // The last two arguments carry the composition's start and end, or -1
                            // when there is no composition.
                            val anchorOffset =
                                currentState.composition?.let { CounterConstants.start(it.value) }
                                    ?: -1
                            val anchorLine =
                                currentState.composition?.let { CounterConstants.end(it.value) }
                                    ?: -1
                            callbacks.updateSelection(
                                CounterConstants.start(currentState.selection),
                                CounterConstants.end(currentState.selection),
                                anchorOffset,
                                anchorLine
                            )
                        }
                    }
                }
            }
        }
    }

    override fun observeLayout(
        textFieldState: TextFieldValueHolder,
        textLayoutState: LayoutSource,
        textStyle: ListResultCallback,
        selectionListener: LayoutCallback
    ) {
        // The tracker wraps the field state, this adapter and the listeners, and the collector
        // launched with it replaces collectJob.
        val tracker = ContentTracker(
            state = textFieldState,
            containerManager = this,
            layoutState = textLayoutState,
            inputListener = textStyle,
            prevHandlerManager = selectionListener
        )
        scopeHolder?.let { scope ->
            collectJob = scope.launchSession(ContentCollector(tracker, this, scope, null))
        }
    }

    override fun onMetricsChanged(
        selectionState: TextFieldValueHolder,
        slotBounds: OffsetMapper,
        intentRect: TextLayoutResult,
        autofillTree: VectorUpdateListener,
        verticalScrollState: ClampRect,
        horizontalScrollState: ClampRect
    ) {
        contentState?.let { state ->
            val observer = state.layoutObserver
            // Values are always stored, but the observer is updated only when a request is pending
            // or monitoring is on; otherwise they wait for the next update.
            synchronized(observer.lock) {
                observer.textValue = selectionState
                observer.offsetMapper = slotBounds
                observer.layoutValue = intentRect
                observer.innerBounds = verticalScrollState
                observer.outerBounds = horizontalScrollState
                if (observer.requestPending || observer.monitorEnabled) {
                    observer.update()
                }
            }
        }
    }

    /**
     * The channel has one slot and drops new items when full, so several scroll ends before a read
     * collapse into one signal. Nothing is sent when getEventFlow returns null.
     */
    override fun onScrollEnd() {
        (getEventFlow() as Channel<Any?>?)?.offer(Unit)
    }

    fun getEventFlow(): MessageChannel<Unit>? {
        sharedFlow?.let { return it }
        // Returns null when AndroidVersion.isAndroid14OrLater is false, so no channel is created
        // then.
        if (!AndroidVersion.isAndroid14OrLater) {
            return null
        }
        return createSharedFlow(1, onBufferOverflow = BufferOverflow.DROP_LATEST)
            .also { sharedFlow = it }
    }
}
