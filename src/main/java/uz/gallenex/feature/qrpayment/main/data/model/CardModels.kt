/*
 * Builds the placeholder cell that asks the user to select a card. It passes the same flags as
 * real card cells built in toCell, but with a fixed icon and the prompt text.
 */
package uz.gallenex.feature.qrpayment.main.data.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.De0
import uz.myid.android.sdk.Lf0
import uz.myid.android.sdk.gS1
import uz.myid.android.sdk.hg0
import uz.myid.android.sdk.ih0
import uz.myid.android.sdk.kh0
import uz.myid.android.sdk.nh0
import uz.myid.android.sdk.oh0
import uz.myid.android.sdk.w00
import uz.myid.android.sdk.yA

fun getSelectCardCell() = kh0.c(
    ih0.b(getIconBackground()),
    nh0.b,
    oh0.a,
    null,
    true,
    false,
    false,
    getText()
)

/**
 * Unlike card cells, no check mark is passed, and hg0.b.c is used where card cells use hg0.a.c.
 */
private fun getIconBackground() = Lf0.a.a(
    De0(
        null,
        gS1(
            url = ""
        ),
    ),
    yA,
    hg0.b.c,
)

private fun getText(): w00 {
    return w00(R.string.mobile_payment_select_card_text)
}
