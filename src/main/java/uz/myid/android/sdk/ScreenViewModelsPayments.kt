package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's payments tab (see ScreenViewModels). */
internal fun paymentsTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = emptyMap()
