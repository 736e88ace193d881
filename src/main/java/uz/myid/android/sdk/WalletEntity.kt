/*
 * Adapts a wallet record to AccountInfo: username serves as reference, mfo serves as label, and an
 * Amount is built from nullable fields. Equality, hashing and the string form are written by hand
 * over all eight constructor values.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

class WalletEntity(
  override val id: Long,
  override val name: String,
  override val account: String,
  val username: String,
  val amountValue: Long?,
  val currencyCode: String?,
  val status: String?,
  val mfo: String,
) : AccountInfo {

  override val reference: String
    get() = username

  /** The wallet models' name for [id]. */
  val walletId: Long
    get() = id

  /**
   * A missing amountValue becomes 0 and a missing currencyCode becomes Currency.UNKNOWN; for
   * example, null and null give Amount(0, UNKNOWN).
   */
  override val amount: Amount
    get() = Amount(
      amountValue ?: 0L,
      currencyCode?.let { Currency.fromValue(it) } ?: Currency.UNKNOWN,
    )

  override val label: String
    get() = mfo

  /**
   * Every constructor value is compared, so two wallets with the same id but different balances
   * are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WalletEntity) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (account != other.account) return false
    if (username != other.username) return false
    if (amountValue != other.amountValue) return false
    if (currencyCode != other.currencyCode) return false
    if (status != other.status) return false
    if (mfo != other.mfo) return false

    return true
  }

  override fun hashCode(): Int {
    // This folds the fields with multiplier 31 in constructor order, and null fields add 0,
    // matching equals so that equal wallets hash alike.
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + account.hashCode()
    result = 31 * result + username.hashCode()
    result = 31 * result + (amountValue?.hashCode() ?: 0)
    result = 31 * result + (currencyCode?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + mfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "WalletEntity(id=$id, name=$name, account=$account, username=$username, " +
      "amountValue=$amountValue, currencyCode=$currencyCode, status=$status, mfo=$mfo)"
  }
}
