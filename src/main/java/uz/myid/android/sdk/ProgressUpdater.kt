package uz.myid.android.sdk

class ProgressUpdater(
    val progress: StateHolder5<Float>
) : (FloatParamSink) -> Unit {
    override fun invoke(sink: FloatParamSink) {
        // The current progress value is applied as alpha on each invocation.
        sink.setAlpha(progress.value)
    }
}
