/*
 * Attaches typefaces loaded from app assets to each font of an animation composition. A font whose
 * asset fails to load is skipped, and errors while applying the style are swallowed, so one bad
 * font does not stop the rest.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Typeface
import com.airbnb.lottie.model.Font

class LoadFontsFromAssetsCoroutine(
    val context: Context,
    val composition: AnimationState2,
    val fontPrefix: String,
    val fontSuffix: String,
) {
    fun run() {
        for (font in composition.fonts.values) {
            val tf = try {
                // For example, prefix "fonts/", family "Roboto" and suffix ".ttf" give
                // "fonts/Roboto.ttf".
                val path = "$fontPrefix${font.family}$fontSuffix"
                Typeface.createFromAsset(context.assets, path)
            } catch (e: Exception) {
                continue
            }
            try {
                val style = font.style
                val containsItalic = StringUtils2.contains(style, "Italic", false)
                val containsBold = StringUtils2.contains(style, "Bold", false)
                // A style such as "Bold Italic" matches both checks and yields BOLD_ITALIC; a new
                // typeface is derived only when the loaded one's style differs.
                val value: Int = when {
                    containsItalic && containsBold -> Typeface.BOLD_ITALIC
                    containsItalic -> Typeface.ITALIC
                    containsBold -> Typeface.BOLD
                    else -> Typeface.NORMAL
                }
                val finalTf = if (tf.style == value) tf else Typeface.create(tf, value)
                font.setTypeface(finalTf)
            } catch (e: Exception) {
            }
        }
    }
}
