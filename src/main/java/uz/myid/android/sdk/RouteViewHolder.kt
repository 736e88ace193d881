package uz.myid.android.sdk

import android.view.View
import android.widget.TextView

/** The replenishment screen's views that its binders set (written from its uses). */
class RouteViewHolder(
    val button: View,
    val continueButton: View,
    val ageText: TextView,
    val containerAge: View,
)
