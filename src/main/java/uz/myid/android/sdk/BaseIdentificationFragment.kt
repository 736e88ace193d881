/*
 * Base for identification screens. It gets a shared component from the hosting activity, sends
 * analytics events, and passes system back presses to the subclass's onBackPressed. The component
 * and the host are looked up on first use and then cached in the fragment, so they must only be
 * read once the fragment is attached to an activity.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow

abstract class BaseIdentificationFragment : Fragment {

    /**
     * requireActivity throws if the fragment is detached, and the cast throws if the activity does
     * not implement ComponentOwner.
     */
    val componentLazy: Lazy<RemoteIdentificationComponent> = lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity() as ComponentOwner<RemoteIdentificationComponent>).provideComponent()
    }

    init {
        // Created but never read.
        lazy(LazyThreadSafetyMode.NONE) {
            getComponent().createViewModel()
        }
    }

    /**
     * If the activity is not a RemoteIdentificationProvider, this yields null, and that null is
     * cached.
     */
    val hostLazy: Lazy<RemoteIdentificationProvider?> = lazy(LazyThreadSafetyMode.NONE) {
        activity as? RemoteIdentificationProvider
    }

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract fun onBackPressed()

    fun getComponent(): RemoteIdentificationComponent =
        componentLazy.value

    fun sendEvent(eventType: RemoteIdentificationEventType, data: Map<String, Any?>?) {
        // A null host passes this check, so the event is still tracked, with a null host. Only a
        // host whose entry flow is Auth suppresses tracking.
        if (hostLazy.value?.getEntryFlow() !is RemoteIdentificationEntryFlow.Auth) {
            getAnalyticsTracker().track(
                RemoteIdentificationEvent(
                    eventType,
                    hostLazy.value,
                    data
                )
            )
        }
    }

    fun getAnalyticsTracker(): AnalyticsManager {
        return AppContainer.getContainer().analytics()
    }

    @get:JvmName("analyticsTrackerProperty")
    val analyticsTracker: AnalyticsManager
        get() = getAnalyticsTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner makes the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@BaseIdentificationFragment.onBackPressed()
                }
            }
        )
    }
}
