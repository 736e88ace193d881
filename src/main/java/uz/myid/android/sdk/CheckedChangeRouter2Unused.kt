package uz.myid.android.sdk

import android.widget.CompoundButton
import uz.myid.android.sdk.presentation.auth.AuthScreen

// Cases of the R8-merged CheckedChangeRouter2 that no file constructs; kept whole, out of the build.
class CheckedChangeRouter2Unused(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Kind selects both the cast of target and the action: 0 is the fingerprint toggle, 1 is
        // the theme toggle, anything else is residency.
        when (this.kind) {
            0 -> {
                val fingerprintEnabled = isChecked
                (this.target as SecuritySettingsFragment).appSettings().prefs.edit()
                    .putBoolean("pref_user_fingerprint", fingerprintEnabled).apply()
            }
            else -> {
                // The residency values are the inverse of the checked state.
                val checked = isChecked
                (this.target as AuthScreen).updateResidencyHint(!checked)
                (this.target as AuthScreen).validatePassport(!checked)
                (this.target.viewModel.value as MyIdSdkViewModel).handleEvent(
                    ResidencyToggled(!checked)
                )
            }
        }
    }
}
