/*
 * Empty view model that only keeps the SavedStateHandle it is built with.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PaidApplicationPaymentViewModel constructor(val savedStateHandle: SavedStateHandle):ViewModel(){

}
