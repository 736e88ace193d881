/*
 * Reacts to client effects from the authentication activity's view model while the activity is at
 * least STARTED. Collection restarts on each start and is cancelled on each stop. A TryAgainEffect
 * shows an AuthFlowFragment aimed at the waiting screen. NavigateToFaceId stores an identification
 * intent request on navResultWire. The first time this happens for an activity instance, it also
 * registers an observer for the "user_identification" results. A weak-keyed set shared by all
 * collectors stops a restarted collection from adding a second result observer.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import java.util.Collections
import java.util.WeakHashMap
import uz.gallenex.feature.auth.flow.api.args.AuthFlowArg
import uz.gallenex.feature.auth.flow.api.args.AuthRootScreen
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams

class ClientEffectsObserver(
    private val activity: AuthenticationActivity,
) {

    /**
     * Suspends until the activity is destroyed, and builds a new collector for each STARTED
     * period.
     */
    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ClientEffectsCollector(activity = activity).collect()
        }
    }

    class ClientEffectsCollector(
        private val activity: AuthenticationActivity,
    ) {

        suspend fun collect() {
            val flow = activity.viewModel.clientEffects
            flow.collect(IdentificationEffectCollector(activity))
        }

        class IdentificationEffectCollector(
            private val activity: AuthenticationActivity,
        ) : FlowCollector<IdentificationEffect> {
            /**
             * Companion state, so it outlives each collector and keeps the once-per-activity check
             * across re-collection. WeakHashMap keys let a destroyed activity drop out without
             * being removed explicitly.
             */
            private companion object {
                val observedActivities: MutableSet<AuthenticationActivity> =
                    Collections.newSetFromMap(WeakHashMap<AuthenticationActivity, Boolean>())
            }

            override suspend fun emit(value: IdentificationEffect) {
                when (value) {
                    is IdentificationEffect.TryAgainEffect -> {
                        val flow: FragmentManager = activity.supportFragmentManager
                        // The waiting screen gets only the first name from the effect; its other
                        // two arguments stay null.
                        val myIdArg =
                            AuthFlowArg(
                                AuthRootScreen.AuthWaitingScreen(
                                    value.firstName,
                                    null,
                                    null,
                                ),
                                activity.authFlowStrategy()
                            )
                        val fragment =
                            AuthFlowFragment().apply {
                                setArg(myIdArg)
                            }
                        UiUtils.showFragment(
                            flow,
                            fragment,
                            false,
                            true,
                        )
                    }

                    is IdentificationEffect.NavigateToFaceId -> {
                        val intent = Intent(activity, RemoteIdentificationActivity::class.java)
                        val params =  RemoteIdentificationFeatureParams(
                            RemoteIdentificationEntryFlow.FullMyId,
                        )
                        intent.putExtra("key_remote_identification_feature_params", params)

                        // The request is set on every NavigateToFaceId, but the results observer
                        // below is added only once per activity.
                        activity.navResultWire.setRequest("user_identification", IntentRequest(intent))

                        // One observer is registered per activity instance, tied to the
                        // activity lifecycle so it is removed when the activity is destroyed.
                        if (observedActivities.add(activity)) {
                            activity.navResultWire.results("user_identification").observe(
                                activity, IdentificationResultObserver(activity)
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
