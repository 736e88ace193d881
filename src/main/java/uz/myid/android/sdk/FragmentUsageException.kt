package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * Passes the fragment and key unchanged to FragmentException.
 */
class FragmentUsageException(fragment: Fragment, key: String) : FragmentException(fragment, key)
