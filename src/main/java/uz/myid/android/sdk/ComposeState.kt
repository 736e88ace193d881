package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** The state that a screen's composable reads, updated with each new value of the flow. */
@Composable
fun <S> StateFlow<S>.collectState(): State<S> = collectAsState()
