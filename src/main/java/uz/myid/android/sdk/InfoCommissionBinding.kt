/*
 * Wraps an inflated info_commission view and looks up its three child views once, when the binding
 * is built.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/** The views of info_commission, the commission-free transfers note (CommissionInfoDialog). */
class InfoCommissionBinding(val root: View) {
    /**
     * requireViewById throws if an id is absent, so a layout missing any of these views fails at
     * construction.
     */
    val btnClose: View = ViewCompat.requireViewById(root, R.id.btn_close)
    val comissionTv: TextView = ViewCompat.requireViewById(root, R.id.comission_tv)
    val linearCancel: LinearLayout = ViewCompat.requireViewById(root, R.id.linear_cancel)

    /** The layout's variable: whether the dialog tells the commission-free limit. */
    var isCommissionInfoEnabled: ObservableBoolean? = null

    companion object {
        /**
         * With attachToParent true and a parent given, inflate returns the parent, so root is the
         * parent rather than the inflated layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            InfoCommissionBinding(inflater.inflate(R.layout.info_commission, parent, attachToParent))
    }
}
