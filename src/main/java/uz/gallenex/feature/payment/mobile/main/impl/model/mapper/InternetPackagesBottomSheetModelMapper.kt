/*
 * Builds the bottom-sheet package list from a PhoneResult, with the result's name in the title and
 * search off. It returns null when the result has no internetPackages.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.mapper

import uz.anormobile.retail.R
import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.PackageList
import uz.myid.android.sdk.PhoneResult

internal fun PhoneResult.toInternetPackagesBottomSheetModel(): PackageList? = internetPackages?.let { packages ->
    PackageList(
        items = packages.items,
        title = ObjectWrapper.of(
            R.string.mobile_payment_internet_packages,
            name
        ),
        searchEnabled = false,
        showToolbar = true
    )
}
