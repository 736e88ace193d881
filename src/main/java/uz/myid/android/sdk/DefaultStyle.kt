/*
 * Shared style defaults: a packed padding value and a callback that ignores its sink.
 */
package uz.myid.android.sdk

object DefaultStyle {

    val DEFAULT_PADDING = getPackedValue(0, 0, 15)

    val noOpCallback: (FloatParamSink) -> Unit = {}
}
