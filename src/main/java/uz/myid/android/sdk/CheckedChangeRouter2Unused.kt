package uz.myid.android.sdk

import android.widget.CompoundButton
import uz.myid.android.sdk.presentation.auth.AuthScreen

// The residency branch (else) of the R8-merged CheckedChangeRouter2: the built AuthScreen sets its own residency
// listener, and this branch posts a ResidencyToggled that no file holds; kept whole, out of the build.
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
