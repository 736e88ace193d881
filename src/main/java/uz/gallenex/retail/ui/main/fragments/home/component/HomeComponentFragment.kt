/*
 * Fragment that lazily gets a HomeComponentViewModel scoped to itself through viewModels.
 */
package uz.gallenex.retail.ui.main.fragments.home.component

import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment as EJ1

class HomeComponentFragment : EJ1() {
    private val vm by viewModels<HomeComponentViewModel>()
}
