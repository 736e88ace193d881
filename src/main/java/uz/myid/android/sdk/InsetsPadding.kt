package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Keeps content above the navigation bar. */
fun Modifier.bottomInsetsPadding(): Modifier = navigationBarsPadding()

/** Keeps content above the keyboard. */
fun Modifier.imeInsetsPadding(): Modifier = imePadding()

/** Keeps content clear of the status and navigation bars. */
fun Modifier.systemInsetsPadding(): Modifier = systemBarsPadding()

/** Keeps content clear of the bars, the keyboard and display cutouts. */
fun Modifier.screenInsetsPadding(): Modifier = safeDrawingPadding()

/** Paints the screen's background colour. */
@Composable
fun Modifier.screenBackground(): Modifier = background(AppTheme.colors.background)
