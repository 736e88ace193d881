package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import uz.anormobile.retail.R

/** The vehicle check's number fields (doesClientChangeInput). */
enum class InputType { NUMBER, STATE_NUMBER }

/** The technical passport's series field changed: its text is the check's series. */
fun VehicleCheckContract.doesClientChange(text: CharSequence?) = onDocumentInput(text?.toString().orEmpty())

/** A number field changed: the technical passport's number, or the plate (state number). */
fun VehicleCheckContract.doesClientChangeInput(type: InputType, text: CharSequence?) = when (type) {
    InputType.NUMBER -> onVinInput(text?.toString().orEmpty())
    InputType.STATE_NUMBER -> onPlateInput(text?.toString().orEmpty())
}

/** Passes each state the screen collects on to its callbacks, in the order they were added. */
class CheckVehicleStateRenderer {
    val callbacks = mutableListOf<(TechPassportState) -> Unit>()

    fun render(state: TechPassportState) {
        callbacks.forEach { it(state) }
    }
}

/** Next is enabled while no check is running. */
val TechPassportState.isNextButtonEnabled: Boolean
    get() = !loading

/** The plate number typed so far, when it is shorter than the check accepts (6, as submit checks). */
val TechPassportState.stateNumberError: String?
    get() = govNumber.takeIf { it.isNotEmpty() && it.length < 6 }

/** The registration number typed so far, when it is shorter than the check accepts (7, as submit checks). */
val TechPassportState.registrationNumberError: String?
    get() = techPassportNumber.takeIf { it.isNotEmpty() && it.length < 7 }

/**
 * The check's answers: this view model reports them as the GoNextPage effect, so no state
 * carries one.
 */
val TechPassportState.autoCheckRequestSuccess: Any?
    get() = null

val TechPassportState.techPassportRequestSuccess: Any?
    get() = null

/** The vehicle check's navigation actions (ids declared in ids_pay6.xml; no graph holds them yet). */
object CheckVehicleDirections {
    fun actionNext(docId: String): NavDirections = Direction(R.id.action_next, bundleOf("docId" to docId))

    fun actionVehicle(): NavDirections = Direction(R.id.action_vehicle, Bundle())

    private class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

/** The signed-in client's identity document id, kept in the app's preferences. */
object PrefUtils {
    private const val PREFS = "insurance_prefs"
    private const val KEY_DOC_ID = "doc_id"

    fun getDocId(context: Context?): String? =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY_DOC_ID, null)
}

/**
 * The vehicle check's navigation. This build has no navigation graph: going back pops the check off
 * the activity's back stack; the graph's actions (CheckVehicleDirections) are held by no destination,
 * so safeNavigate, which navigates only where the action exists, does nothing.
 */
class CheckVehicleNavController(private val fragment: Fragment) {
    fun popBackStack() = fragment.parentFragmentManager.popBackStack()

    fun safeNavigate(directions: NavDirections) = Unit

    fun navigateUp() = popBackStack()

    /** A graph action ([actionId]): no destination holds it in this build. */
    fun navigate(actionId: Int) = Unit
}

/** The check's navigation (see [CheckVehicleNavController]). */
fun CheckVehicleFragment.findNavController(): CheckVehicleNavController = CheckVehicleNavController(this)

/** The issuing screen's navigation, as the check's (see [CheckVehicleNavController]). */
fun IssuingPolicyFragment.findNavController(): CheckVehicleNavController = CheckVehicleNavController(this)

/** Navigates only when the current destination has the action, so a repeated call is ignored. */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
