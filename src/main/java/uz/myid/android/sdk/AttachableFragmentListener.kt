/*
 * Callback contract asking an implementer to hide a dialog for a FragmentActivity.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

interface AttachableFragmentListener {

    fun hideDialog(fragment: FragmentActivity)
}
