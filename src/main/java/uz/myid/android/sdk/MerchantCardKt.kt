/*
 * Renders one merchant as a default, regular list row with its name, category, logo and cashback,
 * a trailing plus icon, and taps forwarded to onClick.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant
import uz.anormobile.retail.R

@Composable

internal fun MerchantCard(merchant: Merchant, onClick: () -> Unit) {
    ListItem(
        type = ListItemType.Default,
        style = ListItemStyle.Regular,
        label = merchant.nameTextValue,
        address = merchant.categoryNameTextValue,
        iconUrl = merchant.logoIconValue,
        cashback = merchant.cashback,
        trailing = ListItemTrailing.Icon(ResourceIcon(R.drawable.icon_plus), false),
        onClick = onClick
    )
}
