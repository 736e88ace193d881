/*
 * Puts the platform android.widget.Magnifier behind the PlatformMagnifier interface. create builds
 * the magnifier from the view alone and leaves size, corner radius, elevation, clipping, density
 * and zoom unused. canUpdateZoom reports false, so callers should not expect zoom changes.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Magnifier

object MagnifierFactory : PlatformMagnifierFactory {
    override fun canUpdateZoom(): Boolean = false

    override fun create(
        view: View,
        useTextDefault: Boolean,
        size: DpSize,
        cornerRadius: Dp,
        elevation: Dp,
        clippingEnabled: Boolean,
        density: Density,
        initialZoom: Float
    ): PlatformMagnifier {
        return MagnifierImpl(Magnifier(view))
    }

    open class MagnifierImpl(
        val magnifier: Magnifier
    ) : PlatformMagnifier {

        final override fun getSize(): IntSize = IntSize(
            magnifier.width,
            magnifier.height
        )

        final override fun updateContent() {
            magnifier.update()
        }

        override fun show(
            sourceCenter: Offset,
            magnifierCenter: Offset,
            zoom: Float
        ) {
            // Only the source center is passed on. magnifierCenter and zoom are ignored, so the
            // platform puts the magnifier at its default position.
            magnifier.show(
                sourceCenter.x,
                sourceCenter.y
            )
        }

        final override fun dismiss() {
            magnifier.dismiss()
        }
    }
}
