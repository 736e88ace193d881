/*
 * Declares a single attach operation performed against a supplied FragmentManager.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

interface DialogAttacher {
    fun attach(fm: FragmentManager)
}
