/*
 * Declares a view contract over InfoState and PrecheckEffect that can also display precheck info.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckEffect
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model.InfoPrecheck

interface PrecheckView: StateContainerOwner<InfoState, PrecheckEffect> {

  fun showPrecheckInfo(infoPrecheck: InfoPrecheck)
}
