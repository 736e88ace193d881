/*
 * Dialog width options, each holding a dimension resource id, with UNDEFINED holding null.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

enum class DialogWidth(val width: Int?) {
    UNDEFINED(null),
    SMALL(R.dimen.ui_124dp),
    REGULAR(R.dimen.ui_140dp)
}
