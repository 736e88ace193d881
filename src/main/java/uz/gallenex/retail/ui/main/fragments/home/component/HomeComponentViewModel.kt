package uz.gallenex.retail.ui.main.fragments.home.component

import androidx.lifecycle.ViewModel


/**
 * Adds no members of its own; all state and behaviour come from ViewModel.
 */
class HomeComponentViewModel : ViewModel()
