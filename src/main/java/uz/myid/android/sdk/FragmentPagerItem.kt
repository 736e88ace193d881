/*
 * Pairs a fragment with an optional title through FragmentBase.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

internal class FragmentPagerItem(fragment: Fragment, title: String?) : FragmentBase(fragment, title)
