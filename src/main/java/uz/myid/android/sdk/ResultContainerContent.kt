/*
 * Renders a horizontally centered result column. It shows a success header, then the balance and
 * informer blocks only when the model has them, then small body text. Colours come from appColors,
 * read each time they are used.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel
import uz.anormobile.retail.R

@Composable
public fun ResultContainer(
    model: ResultContainerModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The success_circle icon is shown every time, whatever the model holds.
        StatusHeader(
            painterResource(R.drawable.success_circle),
            model.title,
            titleColor = appColors().titleColor,
            iconTint = appColors().iconTint
        )
        // Copying the value into a local lets the null check smart-cast it for BalanceItem.
        val balanceModel = model.balanceModel
        if (balanceModel != null) {
            // The 8dp bottom padding separates the balance from the content below it.
            BalanceItem(balanceModel, Modifier.padding(bottom = 8.dp))
        }
        val informerModel = model.informerModel
        if (informerModel != null) {
            Informer(model.informerModel)
        }
        // The body text always renders, even after the optional blocks, at 12sp with 8dp padding
        // on all sides.
        AppText(
            model.bodyContainerText,
            Modifier.padding(8.dp),
            fontSize = 12.sp,
            color = appColors().bodyTextColor
        )
    }
}
