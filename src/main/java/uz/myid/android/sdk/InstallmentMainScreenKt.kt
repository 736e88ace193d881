/*
 * Lays out the installment main screen as a vertical stack of the available limit title, a
 * scrollable tab row and a balance block, with fixed gaps between them. The caller supplies the
 * selected tab index, and tab taps are reported back through onTabSelected, which does nothing by
 * default.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
@Suppress("LongParameterList")
fun InstallmentMainScreen(
    selectedTabIndex: Int,
    tabs: TabsState<TabItem>,
    balance: BalanceState,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth()) {
        StyledText(
            R.string.installment_main_available_limit,
            textStyle = LocalTypography.current.bodyMedium,
            contentColor = AppTheme.textColors.primary
        )

        Spacer(Modifier.height(6.dp))

        // Only the tab row receives enabled; the title and the balance block do not take it.
        ScrollableTabRow(
            tabs = tabs,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
            enabled = enabled,
            tabSize = TabSizeSpec.LimitTabSize,
            indicatorColor = AppTheme.colors.brand.copy(alpha = 0.2f),
            containerColor = AppTheme.colors.surface,
            selectedContentColor = AppTheme.textColors.primary,
            unselectedContentColor = AppTheme.textColors.secondary
        )

        Spacer(Modifier.height(10.dp))

        // The balance block is drawn below the tabs whatever tab index is selected.
        BalanceBlock(balance)
    }
}
