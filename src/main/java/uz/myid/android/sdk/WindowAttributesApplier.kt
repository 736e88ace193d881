/*
 * Window adjuster that updates the window's layout attributes through WindowLayoutParamsHelper.
 */
package uz.myid.android.sdk

import android.view.Window

class WindowAttributesApplier : WindowAdjuster() {

    override fun adjust(window: Window) {
        WindowLayoutParamsHelper.update(window.attributes)
    }
}
