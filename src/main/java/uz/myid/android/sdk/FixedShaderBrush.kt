/*
 * A brush that returns the same given Shader for every requested size and ignores the size.
 */
package uz.myid.android.sdk

import android.graphics.Shader

class FixedShaderBrush(val shader: Shader) : ShaderBrushBase() {
    override fun createShader(size: Long): Shader = shader
}
