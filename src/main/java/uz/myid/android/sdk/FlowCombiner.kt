package uz.myid.android.sdk

/**
 * Combines the latest values of two sources and passes them to [onNext] once both have produced a value.
 */
class FlowCombiner<T1, T2>(
    val onNext: suspend (T1, T2, ReceiverKind) -> Unit
) {
    val signal: SafeChannel = SdkFeatureHelper.createStateStore()
    val lock = CommonUtils.createMutex()

    val channels: Array<CompletableSignal<Unit>> = Array(2) { SdkFeatureHelper.createStateStore() }

    /**
     * Both slots start as UninitializedMarker, so onNext stays silent until each source has
     * emitted once.
     */
    val values: Array<Any?> = Array(2) { UninitializedMarker }

    suspend fun emitNext(index: Int, value: Any?) {
        /**
         * the first value of a source passes at once, later ones wait until the first combined value was sent
         */
        if (channels[index].isCompleted()) {
            signal.await()
        } else {
            channels[index].tryEmit(Unit)
        }
        /**
         * locked to avoid multiple triggers
         */
        lock.lock(null)
        try {
            // Checked before the store so the first call that fills the last empty slot reports
            // INITIAL.
            val isInitialValue = values.any { it == UninitializedMarker }
            values[index] = value

            if (values.none { it == UninitializedMarker }) {
                val receiverKind = if (isInitialValue) {
                    ReceiverKind.INITIAL
                } else {
                    // After the initial combination, the kind tells which source caused this call:
                    // index 0 gives RECEIVER, index 1 gives OTHER.
                    if (index == 0) {
                        ReceiverKind.RECEIVER
                    } else {
                        ReceiverKind.OTHER
                    }
                }

                // Runs while holding the lock, so onNext never overlaps itself; later values wait
                // on signal until this first call completes it.
                onNext(values[0] as T1, values[1] as T2, receiverKind)
                signal.complete(Unit)
            }
        } finally {
            lock.unlock(null)
        }
    }
}
