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

/** The screen's root: its background, clear of the bars and cutouts. */
@Composable
fun Modifier.rootContainer(): Modifier = screenBackground().screenInsetsPadding()

/** The sign-in screens' content: clear of the bars and cutouts. */
fun Modifier.screenPadding(): Modifier = screenInsetsPadding()

/** Keeps a form and its button above the keyboard. */
fun Modifier.decorated(): Modifier = imeInsetsPadding()

/** A page header inside [rootContainer]: the root already keeps it clear of the bars. */
fun Modifier.headerDecoration(): Modifier = this
