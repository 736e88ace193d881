/*
 * Declares how a dialog is shown, hidden, cleared, made visible and reset. Two of the show
 * variants return a ResultLoader of NavResult, while the tagged variant returns nothing.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity

interface DialogController2 {
    fun showDialog(dialog: FragmentActivity, enabled: Boolean): ResultLoader<NavResult>
    fun showDialogWithTag(loading: Boolean, tag: String, dialog: FragmentActivity)
    fun showDialogFor(fragmentManager: FragmentManager): ResultLoader<NavResult>
    fun hideDialog()
    fun clearDialog()
    fun setVisible(visibility: Boolean)
    fun reset()
}
