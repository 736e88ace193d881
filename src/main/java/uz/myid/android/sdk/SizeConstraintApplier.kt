/*
 * Function object that, when invoked, adds one SizeConstraint with the given width and height to a
 * compressor's constraints.
 */
package uz.myid.android.sdk

import android.util.Size

class SizeConstraintApplier(private val size: Size) : (ImageCompressor) -> Unit {
    override fun invoke(imageCompressor: ImageCompressor) {
        imageCompressor.constraints.add(
            SizeConstraint(
                width = size.width,
                height = size.height
            )
        )
    }
}
