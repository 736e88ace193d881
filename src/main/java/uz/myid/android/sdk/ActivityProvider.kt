/*
 * Wraps a FragmentActivity so it can be passed around as an ActivityHolder.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

class ActivityProvider(val activity: FragmentActivity) : ActivityHolder
