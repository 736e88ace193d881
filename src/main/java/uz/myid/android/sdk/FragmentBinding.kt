/*
 * Abstract FragmentException subtype that forwards its fragment and optional message unchanged.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

abstract class FragmentBinding(fragment: Fragment, message: String?) :
    FragmentException(fragment, message)
