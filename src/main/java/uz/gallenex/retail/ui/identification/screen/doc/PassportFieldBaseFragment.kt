package uz.gallenex.retail.ui.identification.screen.doc

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.myid.android.sdk.Aw3
import uz.myid.android.sdk.C34
import uz.myid.android.sdk.D
import uz.myid.android.sdk.D34
import uz.myid.android.sdk.Nd
import uz.myid.android.sdk.Nw3
import uz.myid.android.sdk.cE
import uz.myid.android.sdk.eE
import uz.myid.android.sdk.qB0

open class PassportFieldBaseFragment(@LayoutRes contentLayoutId: Int) :
	D34(contentLayoutId)
{

	val viewModel: Nw3 by activityViewModels<RemoteIdentificationViewModel>()

	enum class InputType(val value: String) {
		PASSPORT(value = "passport"),
		BIRTH_DATE(value = "birthdate")
	}

	val permissionLauncher = registerForActivityResult(Nd()) { role ->
		if (role) {
			O6(C34.CAMERA_REQUEST_GRANTED, null)
			viewModel.M()
		} else {
			O6(C34.CAMERA_REQUEST_DENIED, null)
		}
	}

	lateinit var navigator: Aw3

	override fun P6() {
		navigator.b()
	}

	fun logFieldInput(inputType: InputType, fieldValue: String) {
		// Only presence is logged as 0 or 1, never the typed value.
		val isInput = if (fieldValue.isEmpty()) 0 else 1
		// The error text is attached only for the birth date field; for passport it is always
		// null.
		val errorType = viewModel.state.value.j
			?.let(::getString)
			?.takeIf { inputType == InputType.BIRTH_DATE }

		val param = mapOf(
			"field_name" to inputType.value,
			"is_input" to isInput,
			"error_type" to errorType,
		)

		O6(C34.FIELD_INPUT, param)
	}

	/**
	 * If camera permission is already granted, it goes straight to viewModel.M(); otherwise the
	 * request is logged and shown, and M() runs only from the launcher callback on grant.
	 */
	fun onNextClick() {
		O6(C34.NEXT_CLICK, null)

		val permission = Manifest.permission.CAMERA
		val canUseCamera = qB0.checkSelfPermission(requireContext(), permission)

		if (canUseCamera == PackageManager.PERMISSION_GRANTED) {
			viewModel.M()
		} else {
			O6(C34.CAMERA_REQUEST_SHOW, null)
			permissionLauncher.a(permission)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		N6().c(this)
		// Forward navigation events from the view model to the navigator
		D.i(this).c {
			viewModel.X0().collect { event ->
				navigator.m(event.a, event.b, event.c, event.d)
			}
		}
		// The listener ignores every result, so the confirm and cancel buttons have no effect here
		// beyond closing the request.
		childFragmentManager.g0(CameraSettingsInfoDialogFragment::class.java.simpleName, this) { _, _ -> }
	}

	override fun onStart() {
		super.onStart()
		val event = C34.PASSPORT_VIEW
		// This start event is sent on every onStart, so returning from background logs it again.
		d().c(cE(eE.START_MYID_IDENTIFICATION, null))
		O6(event, null)
	}

}
