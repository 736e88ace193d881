package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

// Reports the services change to the caller after a change of services.
class ServicesChangedHandler(private val fragment: AddServiceFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Called twice in a row on the activity's fragment manager; removing one call changes how
        // many steps are taken.
        fragment.requireActivity().supportFragmentManager.Q()
        fragment.requireActivity().supportFragmentManager.Q()
        // The same string serves as request key and bundle key, so listeners must register under
        // it.
        fragment.setFragmentResult("SERVICES_CHANGED", bundleOf("SERVICES_CHANGED" to true))
        fragment.onServicesChanged()
    }
}
