package uz.myid.android.sdk

import android.view.View

/**
 * points holds x,y pairs in a flat array, so its length should be even.
 */
interface ViewPointTransformer {
    /**
     * Transforms the given (x, y) point pairs of [view] in place.
     */
    fun transformPoints(view: View, points: FloatArray)
}
