package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * Adds nothing to FragmentBinding; it only forwards the fragment and tag.
 */
class FragmentLauncher(fragment: Fragment, tag: String) : FragmentBinding(fragment, tag) {
}
