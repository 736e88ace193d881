/*
 * Contract for a dialog that is shown through a FragmentManager and dismissed later.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

interface DialogController {
    fun show(fragmentManager: FragmentManager)
    fun dismiss()
}
