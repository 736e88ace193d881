package uz.myid.android.sdk

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.role

class ApplyStringValueAction(val value: String) : (SemanticsScope) -> Unit {

    override fun invoke(keyboard: SemanticsScope) {
        // Stores the value as a single-item list, then sets role 5.
        keyboard.set(SemanticsProperties.ContentDescription, listOf(value))
        keyboard.role = Role.Image
    }
}
