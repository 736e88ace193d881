package uz.gallenex.retail.ui.main.fragments.home.component

import uz.myid.android.sdk.n75

/**
 * Adds no members of its own; all state and behaviour come from n75.
 */
class HomeComponentViewModel : n75()
