/*
 * Singleton of fixed shader settings: a default count of 3, and DECAL tiling, which draws
 * transparent outside the shader's bounds.
 */
package uz.myid.android.sdk;

import android.graphics.Shader;

public final class ShaderConfig {
    public static final ShaderConfig INSTANCE = new ShaderConfig();

    public final int getDefaultCount() {
        return 3;
    }

    public final Shader.TileMode getTileMode() {
        return Shader.TileMode.DECAL;
    }
}
