/*
 * Both child-dispatch drawing hooks are overridden with empty bodies, so children still lay out
 * under this frame but nothing is dispatched for drawing.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas

/**
 * A container whose drawing is skipped entirely.
 */
@SuppressLint("ViewConstructor")
internal class DrawlessView(context: Context?) : BaseFrameLayout(context) {
    override fun dispatchDraw(canvas: Canvas) {
    }

    override fun dispatchGetDisplayList() {
    }
}
