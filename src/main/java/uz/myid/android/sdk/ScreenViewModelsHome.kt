package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's home tab (see ScreenViewModels). */
internal fun homeTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = emptyMap()
