/*
 * A DrawingView whose dispatchDraw does nothing, so child views are not drawn.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas

class NoOpDrawView(context: Context): DrawingView(context){
    override fun dispatchDraw(canvas: Canvas) {
    }
}
