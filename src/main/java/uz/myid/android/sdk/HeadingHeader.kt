package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A screen's heading; with [onSystemBackClick] the system back press calls it. */
@Composable
fun HeadingHeader(
    text: TextSource,
    modifier: Modifier = Modifier,
    onSystemBackClick: (() -> Unit)? = null,
) {
    if (onSystemBackClick != null) {
        BackHandler(onBack = onSystemBackClick)
    }
    Text(text = text.asString(), modifier = modifier, style = MaterialTheme.typography.headlineSmall)
}

/** A heading with a back control before it that calls [onStartIconClicked]. */
@Composable
fun NavigationHeadingHeader(
    text: TextSource,
    modifier: Modifier = Modifier,
    onStartIconClicked: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onStartIconClicked) { Text(text = "Back") }
        HeadingHeader(text)
    }
}
