/*
 * Holds one composable that shows an error-style screen about identity verification, with a title,
 * a text and the faceid drawable, centered horizontally inside padding.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

internal object IdentityVerificationContent {
    val content = ComposableLambdaInstance(-1839414181, @Composable {
        // Padding is chained: 48 dp on both sides is applied first, then 12 dp below, inside that.
        CenterLayout(
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .padding(bottom = 12.dp),
            horizontalAlignment = AlignmentConstants.centerHorizontally
        ) {
            // Title, message and icon are given as resource ids, not as resolved strings or
            // images.
            ErrorScreen(
                title = R.string.microloan_identity_verification_title,
                message = R.string.microloan_identity_verification_text,
                icon = IconValue(R.drawable.faceid),
            )
        }
    }, false)
}
