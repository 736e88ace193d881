/*
 * Click handler that opens the fragment's insurance navigation graph, ignoring the clicked view.
 */
package uz.myid.android.sdk

import android.view.View

class InsuranceNavigationClick(private val navigation: AllServicesFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        navigation.insuranceNavigationGraph.open()
    }
}
