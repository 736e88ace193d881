/*
 * Closed set of actions from deep links and screen events, each carrying only the data its handler
 * needs. A when over them can cover every case without an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.feature.payments.data.model.item.QuickActionId
import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse

internal sealed interface DeeplinkAction {
  object Back : DeeplinkAction
  /**
   * Unlike Back, Close is a class, so each instance is distinct and equality is by identity.
   */
  class Close : DeeplinkAction
  class PaymentToRecipient(
    val recipient: Recipient,
    val tag: String?,
  ) : DeeplinkAction
  class OpenPaymentCategory(
    val isPrimary: Boolean,
    val isVerified: Boolean,
    val count: Int,
    paymentCategory: PaymentCategoryResponse,
    val label: String?,
  ) : DeeplinkAction {
    /**
     * The response is stored under the PaymentCategory type, which compiles only because
     * PaymentCategoryResponse is assignable to PaymentCategory.
     */
    val paymentCategory: PaymentCategory = paymentCategory
  }
  class OpenPaymentCategoryTag(
    val tagId: PaymentCategoryTagId?,
  ) : DeeplinkAction
  class QuickAction(
    val quickActionId: QuickActionId,
    val tagId: PaymentCategoryTagId?,
  ) : DeeplinkAction
  class OpenMessage(
    val message: String?,
  ) : DeeplinkAction
  class OpenNotice(
    val notice: String?,
  ) : DeeplinkAction
  object Dismiss : DeeplinkAction
  /** The screen's content should be loaded again. */
  object Refresh : DeeplinkAction
  /** The search text changed to [query]. */
  class QueryChanged(
    val query: String,
  ) : DeeplinkAction
  class OpenDeeplink(
    val deeplink: String,
  ) : DeeplinkAction
  /**
   * These data objects get a readable toString and structural equality, unlike the plain objects
   * above.
   */
  data object OpenMyHomeMainScreen : DeeplinkAction
  data object OpenMyHomeCreateGroupScreen : DeeplinkAction
  class OpenMyHomeGroup(
    val homeId: String
  ) : DeeplinkAction
}
