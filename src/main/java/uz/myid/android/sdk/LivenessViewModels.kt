package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.firebase.analytics.FirebaseAnalytics
import uz.gallenex.retail.ui.auth.liveness.LivenessViewModel
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The identity check's (LivenessActivity's) Hilt factory: its view model and its photo check's,
 * made from the app graph as the generated factory would, the photo check's with its screen's
 * saved state.
 */
class LivenessViewModelFactory(private val graph: AppGraph) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = with(graph) {
        when (modelClass) {
            LivenessViewModel::class.java -> LivenessViewModel(session, preferences, FirebaseAnalytics.getInstance(context))
            CheckPhotoViewModel::class.java -> CheckPhotoViewModel(
                featureConfig, AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), preferences, session,
                AppContainer.getContainer().analytics(), extras.createSavedStateHandle(),
                DepositOtpRepositoryImpl(retrofit.create(OtpApi2::class.java)),
            )
            else -> throw IllegalArgumentException("No view model ${modelClass.name} in the identity check")
        } as T
    }
}
