/*
 * Builds single-line BoringLayout objects and measures whether text can use one. getBoringMetrics
 * is meant to be called first, and its non-null result supplies the metrics that
 * createBoringLayout needs.
 */
package uz.myid.android.sdk

import android.text.BoringLayout
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

object BoringLayoutHelper {
    /**
     * Passes every argument straight to the BoringLayout constructor; a null ellipsize means the
     * text is not truncated.
     */
    fun createBoringLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        alignment: Layout.Alignment,
        spacingMult: Float,
        spacingAdd: Float,
        metrics: BoringLayout.Metrics,
        includePad: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        var boringLayout: BoringLayout
        boringLayout = BoringLayout(
            text,
            paint,
            width,
            alignment,
            spacingMult,
            spacingAdd,
            metrics,
            includePad,
            ellipsize,
            ellipsizedWidth
        )
        return boringLayout
    }

    fun getBoringMetrics(
        text: CharSequence,
        paint: TextPaint,
        textDirectionHeuristic: TextDirectionHeuristic
    ): BoringLayout.Metrics? {
        var metrics: BoringLayout.Metrics? = null
        // Only left-to-right text is measured, so right-to-left text always yields null. isBoring
        // also returns null when the text needs a full layout.
        if (!textDirectionHeuristic.isRtl(text, 0, text.length)) metrics =
            BoringLayout.isBoring(text, paint, null)
        return metrics
    }
}
