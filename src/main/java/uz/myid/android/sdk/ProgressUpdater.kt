/*
 * Each time it is invoked, it pushes the current progress State value into the sink as its alpha.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

class ProgressUpdater(
    val progress: State<Float>
) : (FloatParamSink) -> Unit {
    override fun invoke(sink: FloatParamSink) {
        sink.setAlpha(progress.value)
    }
}
