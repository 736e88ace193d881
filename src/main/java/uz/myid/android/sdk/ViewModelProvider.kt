/*
 * A ViewModelOwner that also hands out its HomeViewModel.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

interface ViewModelProvider : ViewModelOwner {
    fun getViewModel(): HomeViewModel
}
