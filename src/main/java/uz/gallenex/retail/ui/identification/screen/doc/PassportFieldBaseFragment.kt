/*
 * Base for passport-field screens that share the activity-scoped identification view model, send
 * analytics events and gate the confirm step on camera permission. onNextClick confirms at once
 * when the camera is already granted; otherwise it asks through permissionLauncher, whose grant
 * callback also confirms. navigator is lateinit and is read on back press and on each
 * PersonalDataEvent, so it must be assigned before either happens.
 */
package uz.gallenex.retail.ui.identification.screen.doc

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import uz.myid.android.sdk.BaseIdentificationFragment
import uz.myid.android.sdk.C34
import uz.myid.android.sdk.IdentificationEvent
import uz.myid.android.sdk.IdentificationEventType
import uz.myid.android.sdk.PersonalDataEvent
import uz.myid.android.sdk.RemoteIdentificationPresenter

open class PassportFieldBaseFragment(@LayoutRes contentLayoutId: Int) :
	BaseIdentificationFragment(contentLayoutId)
{

	val viewModel: RemoteIdentificationViewModel by activityViewModels<RemoteIdentificationViewModel>()

	enum class InputType(val value: String) {
		PASSPORT(value = "passport"),
		BIRTH_DATE(value = "birthdate")
	}

	/**
	 * Registered as a field initializer because the Activity Result API requires registration
	 * before the fragment is created. A denial is only logged and leaves the screen as it is.
	 */
	val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { role ->
		if (role) {
			sendEvent(C34.CAMERA_REQUEST_GRANTED, null)
			viewModel.confirm()
		} else {
			sendEvent(C34.CAMERA_REQUEST_DENIED, null)
		}
	}

	lateinit var navigator: RemoteIdentificationPresenter

	override fun onBackPressed() {
		navigator.goBack()
	}

	fun logFieldInput(inputType: InputType, fieldValue: String) {
		// Example: logging BIRTH_DATE with an empty value while an error message is set sends
		// is_input 0 with that message. PASSPORT always sends a null error_type.
		val isInput = if (fieldValue.isEmpty()) 0 else 1
		val errorType = viewModel.state.value.birthDateErrorTextResId
			?.let(::getString)
			?.takeIf { inputType == InputType.BIRTH_DATE }

		val param = mapOf(
			"field_name" to inputType.value,
			"is_input" to isInput,
			"error_type" to errorType,
		)

		sendEvent(C34.FIELD_INPUT, param)
	}

	fun onNextClick() {
		sendEvent(C34.NEXT_CLICK, null)

		val permission = Manifest.permission.CAMERA
		val canUseCamera = ContextCompat.checkSelfPermission(requireContext(), permission)

		if (canUseCamera == PackageManager.PERMISSION_GRANTED) {
			viewModel.confirm()
		} else {
			sendEvent(C34.CAMERA_REQUEST_SHOW, null)
			permissionLauncher.launch(permission)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		getComponent().injectDocument(this)
		// Forward navigation events from the view model to the navigator
		lifecycleScope.launchWhenCreated {
			// Collection runs in lifecycleScope, so it ends when the fragment is destroyed. Events
			// other than PersonalDataEvent are ignored.
			viewModel.sideEffects.collect { event ->
				if (event is PersonalDataEvent) navigator.onIdentificationComplete(event.document, event.birthDate, event.externalId, event.isNotResident)
			}
		}
		childFragmentManager.setFragmentResultListener(CameraSettingsInfoDialogFragment::class.java.simpleName, this) { _, _ -> }
	}

	override fun onStart() {
		super.onStart()
		val event = C34.PASSPORT_VIEW
		// Runs on every onStart, so returning to the screen logs both events again.
		analyticsTracker.track(IdentificationEvent(IdentificationEventType.START_MYID_IDENTIFICATION, null))
		sendEvent(event, null)
	}

}
