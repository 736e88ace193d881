/*
 * A dialog dismiss listener whose callback ignores the dialog and does nothing.
 */
package uz.myid.android.sdk

import android.content.DialogInterface

class EmptyDismissListener: DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
    }
}
