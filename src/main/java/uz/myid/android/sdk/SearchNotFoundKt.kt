/*
 * Draws the empty-search state: section content with the not-found title and subtitle resources
 * and a search icon, set 80 dp below the top. The third state field is left null.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun NotFoundContent() {
    ModelSectionContent(
        modelSectionState = CustomState(
            title = R.string.myhome_search_partner_not_found,
            subTitle = R.string.myhome_search_check_and_try_again,
            null,
            drawable = IconValue(R.drawable.ic_search_new)
        ), Modifier.padding(top = 80.dp)
    )
}
