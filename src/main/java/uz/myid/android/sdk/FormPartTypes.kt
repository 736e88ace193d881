package uz.myid.android.sdk

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The drawable of [painter] drawn as an icon in [tint]: the tick of a chosen list row. */
@Composable
fun TintedIcon(painter: HeadingTextModel, modifier: Modifier = Modifier, tint: Color) =
    Icon(painter = painterResource(painter.icon), contentDescription = null, modifier = modifier, tint = tint)

/** The modal sheet of a list to pick from, under the name the receipt-method sheet calls it: [BottomSheet]. */
@Composable
fun BottomModelSheet(arguments: BottomSheetConfig, onDismissRequest: () -> Unit, containerColor: Color, content: @Composable () -> Unit) =
    BottomSheet(arguments, onDismissRequest, containerColor, content)
