/*
 * Compose UI for choosing a package from a bottom sheet: PackageSheet renders nothing for a null
 * list, otherwise gives BottomSheet a title and one PackageRow per item, and calls onClick with
 * the tapped item or onClose when closing. PackageRow lays out the name and price, an optional
 * discount line, and an optional popular badge at the end.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun PackageSheet(
    packageList: PackageList?,
    onClick: (PackageItem) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (packageList == null) return

    BottomSheet(packageList, { onClose() }) {
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            StyledText(
                text = packageList.title,
                modifier = Modifier.padding(vertical = 16.dp),
                style = appTypography().title,
                color = appColors().titleContent,
            )

            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                for (item in packageList.items) {
                    // Each row's lambda captures its own item, so a tap reports exactly the item
                    // that row shows.
                    PackageRow(
                        item = item,
                        onClick = { onClick(item) },
                    )
                }
            }

            Spacer(Modifier.height(40.dp))
        }
    }
}

@Composable
fun PackageRow(
    item: PackageItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembering the interaction source keeps the same instance across recompositions, so ongoing
    // press state is not lost.
    val clickModifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(),
        onClick = onClick,
    )
    // Order matters: the clickable comes after the background so the ripple draws over the card,
    // and before the padding so the full 64 dp row, padding included, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(appColors().cardBackground, appShapes().medium)
            .then(clickModifier)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text column take the width left after the badge is measured,
        // keeping the badge at the end.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            StyledText(
                text = "${item.name} — ${formatPrice(item.price)} UZS",
                style = appTypography().caption,
                color = appColors().mainContent,
            )

            // With a null discount no second line is drawn; otherwise the formatted discount fills
            // the string resource.
            item.discount?.let {
                StyledText(
                    text = UiText.resource(
                        R.string.mobile_payment_internet_package_price_for_gb,
                        formatPrice(it),
                    ),
                    style = appTypography().captionS,
                    color = appColors().gray,
                )
            }
        }

        if (item.popular) {
            StyledText(
                text = R.string.mobile_payment_popular,
                modifier = Modifier
                    .background(appColors().warning, appShapes().small)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                style = appTypography().label,
                color = appColors().white,
            )
        }
    }
}
