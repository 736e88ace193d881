package gallenex.legacy.insurances.presenter.screens.partners

import uz.myid.android.sdk.n75

/**
 * Holds no state or behaviour of its own beyond the base view model.
 */
class PartnersViewModel() : n75() {

}
