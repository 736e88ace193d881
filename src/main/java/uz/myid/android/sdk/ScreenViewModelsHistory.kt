package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's history tab (see ScreenViewModels). */
internal fun historyTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = emptyMap()
