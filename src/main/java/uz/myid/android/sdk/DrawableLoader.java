/*
 * Loads a drawable by resource id. It tries ContextDrawables first, wrapping the context in a
 * ThemedContext when a theme is given. A NoClassDefFoundError turns that path off for the process
 * through the static flag. An IllegalStateException falls back to ContextColors only when the two
 * contexts have different package names, and is otherwise rethrown. A NotFoundException falls
 * through to loading through RESOURCES_COMPAT, which uses the given theme or the context's own
 * theme.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableLoader {
    /**
     * Volatile so that once one thread disables this path, every thread skips it.
     */
    public static volatile boolean vectorFallbackEnabled = true;

    public static Drawable getDrawable(Context app, Context theme, int i, Resources.Theme themes) {
        try {
            if (vectorFallbackEnabled) {
                return ContextDrawables.loadDrawable(themes != null ? new ThemedContext(theme, themes) : theme, i);
            }
        } catch (NoClassDefFoundError e) {
            vectorFallbackEnabled = false;
        } catch (IllegalStateException e2) {
            if (!app.getPackageName().equals(theme.getPackageName())) {
                return ContextColors.getDrawable(theme, i);
            }
            throw e2;
        } catch (Resources.NotFoundException ignored) {}

        // Without an explicit theme, the fallback uses the context's theme.
        if (themes == null) {
            themes = theme.getTheme();
        }
        ThreadLocal<TypedValue> typedValues = ColorResolver3.TYPED_VALUES;
        return ColorResolver3.RESOURCES_COMPAT.loadDrawable(theme.getResources(), i, themes);
    }
}
