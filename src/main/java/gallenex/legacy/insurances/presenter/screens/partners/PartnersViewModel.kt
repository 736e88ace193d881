/*
 * Declares an empty ViewModel with no state, members or logic.
 */
package gallenex.legacy.insurances.presenter.screens.partners

import androidx.lifecycle.ViewModel


class PartnersViewModel() : ViewModel() {

}
