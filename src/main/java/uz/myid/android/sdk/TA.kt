/*
 * Forwards handwriting gestures to HandwritingHelper when an input view exists. performGesture
 * works out a result code, then passes it to the consumer. It runs the consumer on the executor if
 * one is given, or directly on the calling thread otherwise. previewGesture returns the helper's
 * answer, or false when there is no view.
 */
package uz.myid.android.sdk

import android.os.CancellationSignal
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.PreviewableHandwritingGesture
import java.util.concurrent.Executor
import java.util.function.IntConsumer

object HandwritingGestures {
    fun performGesture(
        inputView: InputView2?,
        editorHolder: EditorHolder?,
        gesture: HandwritingGesture,
        valueSource: TimedValueSource?,
        executor: Executor?,
        consumer: IntConsumer?,
        function: (Command) -> Unit
    ) {
        val performGesture: Int
        if (inputView != null) {
            performGesture = HandwritingHelper.performGesture(
                inputView,
                gesture, editorHolder,
                valueSource, function
            )
        } else {
            // Without an input view the code is 3, and the helper is not called.
            performGesture = 3
        }
        // With no consumer the code is dropped, even though the helper has already run.
        if (consumer == null) {
            return
        }
        if (executor != null) {
            executor.execute(IndexedRunnable(performGesture, 0, consumer))
        } else {
            consumer.accept(performGesture)
        }
    }

    fun previewGesture(
        inputView: InputView2?,
        editorHolder: EditorHolder?,
        gesture: PreviewableHandwritingGesture,
        signal: CancellationSignal?
    ): Boolean {
        // The cancellation signal is passed straight to the helper; nothing here checks it.
        if (inputView != null) {
            return HandwritingHelper.previewGesture(
                inputView,
                gesture, editorHolder, signal
            )
        }
        return false
    }
}
