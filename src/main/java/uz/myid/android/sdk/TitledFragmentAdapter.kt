/*
 * Passes a host fragment and a title straight to FragmentBase.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class TitledFragmentAdapter(fragment: Fragment, halalProviderFragmentTitle: String) :
    FragmentBase(fragment, halalProviderFragmentTitle)
