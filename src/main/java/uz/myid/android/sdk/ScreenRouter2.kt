/*
 * Screen-level navigation and feedback: error and message display, dialog hiding, back press.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

interface ScreenRouter2 {
    fun showError(message: String?)
    fun showMessage(message: String?)
    fun hideDialog(fragment: FragmentActivity)
    fun onBackPressed()
}
