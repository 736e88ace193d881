package uz.myid.android.sdk

import androidx.lifecycle.ViewModel

/**
 * The view-model base that screen contracts' controllers extend (the money-send OTP controller
 * runs its requests in its viewModelScope).
 */
abstract class BaseController : ViewModel()
