package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

/**
 * The constructor is internal, so only this module can create a holder.
 */
class FragmentManagerHolder internal constructor(val fragmentManager: FragmentManager)
