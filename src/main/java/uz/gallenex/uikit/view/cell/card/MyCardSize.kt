/*
 * Card sizes, each holding the dimension resource used as the card's fixed height.
 */
package uz.gallenex.uikit.view.cell.card

import androidx.annotation.DimenRes
import uz.anormobile.retail.R

public enum class MyCardSize(@DimenRes val height: Int) {
    SMALL(R.dimen.ui_64dp), MEDIUM(R.dimen.ui_72dp), LARGE(R.dimen.ui_88dp);

    companion object
}
