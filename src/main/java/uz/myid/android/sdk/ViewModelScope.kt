package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** A view model's coroutine scope, cancelled when the view model is cleared. */
val ViewModel.scope: CoroutineScope
    get() = viewModelScope
