/*
 * Sealed set of navigation commands for the ski-pass flow, where `when` over it can be exhaustive,
 * with argument-free data objects and classes that carry their feature's arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs

sealed interface NavigationAction {
  data object ShowSkiPassActionsDialog : NavigationAction

  /**
   * Plain classes, not data classes, so two instances compare by identity, not by their args.
   */
  class SkiPassCardDetailsAction(val args: AmirsoySkiPassCardDetailsArgs) : NavigationAction

  class AddSkiPassCardAction(val args: AmirsoyAddSkiPassCardArgs) : NavigationAction

  class IssueVoucherAction(val args: AmirsoyIssueVoucherArgs) : NavigationAction

  data object Exit : NavigationAction
}
