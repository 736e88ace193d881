/*
 * Passes a fragment and a name to FragmentNamedDelegate unchanged.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class FragmentNameBinder(fragment: Fragment, name: String) : FragmentNamedDelegate(fragment, name)
