/*
 * Header icon button fixed to the arrow_back drawable, running the given click callback.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class BackPageHeaderIconButton(onClickItem: () -> Unit) :
    PageHeaderIconButton(IconValue(R.drawable.arrow_back), onClickItem) {

}
