/*
 * Shows the store's current toast as a bottom-centred row that fades and slides in, stays for the
 * toast's duration, then animates out. A LaunchedEffect keyed on the collected toast drives a
 * local visibility flag and, after the exit animation, clears the store's state so a later toast
 * starts a fresh cycle.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun ToastHost(
    manager: SnackbarStore,
    modifier: Modifier = Modifier
) {
    val toast by manager.stateFlow.collectAsState()
    var visible by remember { mutableStateOf(false) }

    // The toast slides by half of its height while fading
    val enter = fadeIn() + slideInVertically(initialOffsetY = { it shr 1 })
    val exit = fadeOut() + slideOutVertically(targetOffsetY = { it shr 1 })

    // Keyed on the toast, so a new toast cancels the pending timers and restarts the cycle; a null
    // toast does nothing.
    LaunchedEffect(toast) {
        if (toast == null) return@LaunchedEffect
        visible = true

        delay(toast!!.duration)
        visible = false

        // Waits for the exit animation before clearing, so the content is not removed
        // mid-animation.
        delay(300L)
        manager.state.value = null
    }

    // Also checks the toast for null, so nothing shows if the state is cleared while the flag is
    // still true.
    AnimatedVisibility(
        visible = (visible && toast != null),
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 100.dp
            ),
        enter = enter,
        exit = exit
    ) {
        toast?.let {
            Box( contentAlignment = Alignment.BottomCenter){
                IconTitleRow(
                    text = it.title,
                    iconResId = it.icon,
                    style = it.type
                )
            }

        }
    }
}
