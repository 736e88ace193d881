package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import java.time.LocalDate
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.pageheader.PageHeader

// The voucher's issue: its screen exists in no file (the navigator's openIssueVoucher opens it from the
// ski-pass actions' "Voucher"); it stands here with what its next step, the voucher's replenishment
// (AmirsoyReplenishVoucherArgs: a new voucher's holder), takes.

/**
 * The new voucher's holder: first and last name and birthday (from the date picker); continue goes on
 * to the voucher's replenishment, which chooses its tariff and pays, the bank issuing the voucher.
 */
class AmirsoyIssueVoucherFragment : BaseFragment4(R.layout.amirsoy_issue_voucher_fragment) {

    private val deps: AmirsoyMainDeps by lazy { findDeps(this, AmirsoyMainDeps::class.java) }

    private var birthday: LocalDate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = view.requireViewById<EditText>(R.id.input_first_name)
        val lastName = view.requireViewById<EditText>(R.id.input_last_name)
        val date = view.requireViewById<TextView>(R.id.input_date)
        val next = view.requireViewById<Button>(R.id.btn_continue)
        fun render() {
            date.text = birthday?.toString()
            next.isEnabled = firstName.text.isNotBlank() && lastName.text.isNotBlank() && birthday != null
        }
        view.requireViewById<PageHeader>(R.id.page_header).setOnNavigationButtonClickListener { deps.screens().dismiss() }
        firstName.doAfterTextChanged { render() }
        lastName.doAfterTextChanged { render() }
        // Birthdays from 100 years ago up to today
        date.setOnClickListener {
            deps.screens().openDatePicker(
                DatePickerArgs(birthday ?: LocalDate.now(), LocalDate.now(), LocalDate.now().minusYears(100), Text.Res(R.string.amirsoy_add_ski_pass_card_birthday)),
            ).load(viewLifecycleOwner) {
                birthday = it.date
                render()
            }
        }
        next.setOnClickListener {
            deps.screens().openReplenishVoucher(
                AmirsoyReplenishVoucherArgs(null, null, 0L, firstName.text.toString().trim(), lastName.text.toString().trim(), birthday.toString()),
            )
        }
        render()
    }
}
