/*
 * Builds variable-font typefaces from an asset, a file or a file descriptor. Each create method
 * returns null without a context. Otherwise it converts the variation settings into
 * FontVariationAxis objects and hands them to the matching builder. Axis creation insists on a
 * context when the settings require density.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.os.ParcelFileDescriptor
import java.io.File

object TypefaceFactory {

    /**
     * Exposed to Java callers as a static method.
     */
    @JvmStatic
    fun createVariationAxes(
        variationSettings: VariationSettings,
        context: Context?
    ): Array<out FontVariationAxis> {

        if (context != null) {
            context.toDensity()
        } else if (variationSettings.requiresDensity) {
            // Throws only when no context is given and the settings require density; with a
            // context, the axes are built either way.
            throw IllegalStateException("Required density, but not provided")
        }

        // Each axis keeps its tag and value, in the settings' order. FontVariationAxis rejects a
        // tag that is not four printable ASCII characters, so such settings throw here.
        return variationSettings.axes
            .map { isAxis -> FontVariationAxis(isAxis.tag, isAxis.value) }
            .toTypedArray()
    }

    fun createFromAsset(
        mgr: AssetManager, path: String, context: Context?,
        variationSettings: VariationSettings
    ): Typeface? {
        // Because these methods return before creating axes when the context is null, the density
        // exception can never reach their callers.
        if (context == null) return null

        return TypefaceBuilders.fromAsset(mgr, path)
            .setFontVariationSettings(createVariationAxes(variationSettings, context))
            .build()
    }

    fun createFromFile(
        file: File,
        context: Context?,
        variationSettings: VariationSettings
    ): Typeface? {
        if (context == null) return null

        return createTypefaceBuilder(file)
            .setFontVariationSettings(createVariationAxes(variationSettings, context))
            .build()
    }

    fun createFromDescriptor(
        descriptor: ParcelFileDescriptor,
        context: Context?,
        variationSettings: VariationSettings
    ): Typeface? {
        if (context == null) return null

        prepareFont()
        return DescriptorTypefaceBuilders.fromDescriptor(descriptor.fileDescriptor)
            .setFontVariationSettings(createVariationAxes(variationSettings, context))
            .build()
    }
}
