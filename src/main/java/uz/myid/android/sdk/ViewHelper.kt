package uz.myid.android.sdk

import android.view.View

object ViewHelper {
    
    /**
     * Apply necessary configurations to the view
     */
    fun applyView(view: View) {
        ViewUtils.prepare(view)
    }
}
