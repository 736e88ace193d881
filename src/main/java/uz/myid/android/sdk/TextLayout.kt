/*
 * Extension helpers that read StaticLayout's fallback line spacing flag and set line-break and
 * word-break styles on a builder.
 */
package uz.myid.android.sdk

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout
import androidx.annotation.DoNotInline

@DoNotInline
fun StaticLayout.isFallbackLineSpacingEnabled(): Boolean = isFallbackLineSpacingEnabled

@DoNotInline
fun StaticLayout.Builder.setLineBreakStyles(
    lineBreakStyle: Int,
    lineBreakWordStyle: Int
) {
    // Both styles go into one LineBreakConfig that is built here and passed to the builder.
    setLineBreakConfig(
        LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build()
    )
}
