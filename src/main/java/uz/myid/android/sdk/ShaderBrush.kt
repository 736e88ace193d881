/*
 * Paints with a Shader that subclasses build for a size. applyTo reuses the cached shader while
 * the size is unchanged, rebuilds it when the size changes and clears it for an unspecified size.
 * It then updates paint fields only when they differ.
 */
package uz.myid.android.sdk

import android.graphics.Shader

public abstract class ShaderBrush : Brush() {

    var cachedShader: Shader? = null
    var cachedSize: Long = 9205357640488583168L

    final override fun applyTo(alpha: Float, size: Long, p: PaintState) {
        val shader = if (cachedShader == null || !SizeUtils.equalsSize(cachedSize, size)) {
                if (SizeUtils.isUnspecified(size)) {
                    cachedShader = null
                    cachedSize = 9205357640488583168L
                    null
                } else {
                    createShader(size).also {
                        cachedShader = it
                        cachedSize = size
                    }
                }
            } else {
                cachedShader
            }
        // Reset the paint color so the shader is drawn with the given alpha only
        if (!Color2.isSame(p.color, Color2.unspecified)) {
            p.color = Color2.unspecified
        }

        if (p.shader != shader) {
            p.shader = shader
        }

        if (p.alpha != alpha) {
            p.alpha = alpha
        }
    }


    /**
     * Called only when the size is specified and either no shader is cached or the size differs
     * from the cached one.
     */
    abstract fun createShader(size: Long): Shader
}
