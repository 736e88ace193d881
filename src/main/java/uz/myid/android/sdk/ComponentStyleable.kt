/*
 * Gathers the styleable attribute arrays generated for the UI kit's custom views in one object.
 * Each view passes its array to obtainStyledAttributes and reads values by index. @JvmField
 * exposes every array as a plain static field, so Java callers reach it without a getter.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * The UI kit views' styleable attribute arrays; the views read them by index in this order.
 */
object ComponentStyleable {
    /**
     * Each value is the generated R.styleable array itself. Its order, and so the indexes the
     * views read, follows the attributes declared in resources, not anything in this object.
     */
    @JvmField val TEXT_VIEW: IntArray = R.styleable.AnorTextView
    @JvmField val anorCheckBoxAttrs: IntArray = R.styleable.AnorCheckBox
    @JvmField val installmentBadge: IntArray = R.styleable.InstallmentBadge
    @JvmField val InformerBadge: IntArray = R.styleable.InformerBadge
    @JvmField val InformerSmall: IntArray = R.styleable.InformerSmall
    @JvmField val balanceBlockAttrs: IntArray = R.styleable.BalanceBlock
    @JvmField val TAG: IntArray = R.styleable.Tag
    @JvmField val INSTALLMENT: IntArray = R.styleable.Installment
    @JvmField val TextInput: IntArray = R.styleable.TextInput
    @JvmField val choiceItemAttrs: IntArray = R.styleable.ChoiceItem
    @JvmField val G: IntArray = R.styleable.SectionHint
    @JvmField val n: IntArray = R.styleable.IconButton
    @JvmField val Informer: IntArray = R.styleable.Informer
    @JvmField val PAGE_HEADER: IntArray = R.styleable.PageHeader
    @JvmField val bannerAttrs: IntArray = R.styleable.Banner
    @JvmField val balanceAttrs: IntArray = R.styleable.Balance
    @JvmField val ResultStyleable: IntArray = R.styleable.Result
    @JvmField val BalanceTextViewStyleable: IntArray = R.styleable.BalanceTextView
    @JvmField val CashbackStyleable: IntArray = R.styleable.Cashback
}
