/*
 * Draws a vertical list of benefit rows from the models that createBenefitList returns. Each row
 * is an icon followed by a text resource set in a font loaded from the app assets. BenefitList
 * owns the list and its spacing, and BenefitItem lays out a single row.
 */
@file:JvmName("BenefitScreen")

package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.gallenex.feature.auth.waiting.ui.model.BenefitModel
import uz.gallenex.feature.auth.waiting.ui.model.createBenefitList

/**
 * The benefit list is rebuilt by calling createBenefitList on every composition. The caller's
 * modifier applies only to the outer column, and rows are spaced 8dp apart.
 */
@Composable
fun BenefitList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        createBenefitList().forEach { item ->
            BenefitItem(item)
        }
    }
}

/**
 * The row fills the available width and centres the icon and text vertically.
 */
@Composable
fun BenefitItem(model: BenefitModel) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so accessibility services skip it. It is fixed at
        // 24dp.
        Image(
            painter = painterResource(id = model.iconId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // A fixed 16dp gap separates the icon from the text.
        Spacer(modifier = Modifier.width(16.dp))
        // The asset manager comes from the current composition's context. The font path below is
        // resolved relative to the assets folder.
        val assets = LocalContext.current.assets
        // Text resource rendered with the bundled Montserrat Medium font
        Text(
            model.textId,
            Modifier.fillMaxWidth(1f),
            TextStyle(
                color = AppColors.Black300,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font("fonts/montserrat_medium.ttf", assets)),
            ),
        )
    }
}
