/*
 * Callbacks for push, pop and replace, each given a FragmentManager, plus a dismiss callback that
 * takes no manager.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

interface FragmentNavigationCallback {

    fun onPush(manager: FragmentManager)
    fun onPop(manager: FragmentManager)
    fun onReplace(manager: FragmentManager)
    fun onDismiss()
}
