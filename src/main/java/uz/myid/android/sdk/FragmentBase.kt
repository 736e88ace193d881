/*
 * Abstract base that passes its fragment and nullable message straight to FragmentException's
 * constructor.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

abstract class FragmentBase(fragment: Fragment, message: String?) : FragmentException(fragment, message)
