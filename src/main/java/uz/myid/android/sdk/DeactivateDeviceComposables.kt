/*
 * Shows the second-device deactivation message inside a ContentScope: a title line and then body
 * text, both in the primary text colour.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun ContentScope.DeactivateDeviceContent() {
    StyledText(
        resId = R.string.second_device_deactivate_title,
        textStyle = AppUtils2.typography().title,
        color = AppUtils2.colors().textPrimary
    )

    // The 16dp vertical padding separates the body from the title and from whatever follows it.
    StyledText(
        resId = R.string.second_device_deactivate_text,
        modifier = Modifier
            .padding(vertical = 16.dp),
        textStyle = AppUtils2.typography().body,
        color = AppUtils2.colors().textPrimary
    )
}
