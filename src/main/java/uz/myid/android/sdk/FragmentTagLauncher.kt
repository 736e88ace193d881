/*
 * Subclass of FragmentException that adds nothing and passes the fragment and tag straight to its
 * parent.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class FragmentTagLauncher(fragment: Fragment, fragmentTag: String) : FragmentException(fragment, fragmentTag)
