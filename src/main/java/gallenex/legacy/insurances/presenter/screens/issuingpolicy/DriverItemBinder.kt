/*
 * Fills one driver row from an Arguments.Driver and the presenter. It writes the name, the order
 * number, the licence line with the relation title, and the delete button's visibility, then gives
 * the row either an error look or a filled look. It is called with the row's binding, its position
 * and the driver, and it does not use the position. Listeners on the delete button and on the
 * whole row receive the driver and the presenter.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import android.view.View
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.databinding.LayoutDriverItemBinding
import java.util.Locale
import kotlin.jvm.internal.Lambda
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActionClickListener2
import uz.myid.android.sdk.ClickDispatcher7
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.StringUtils2
import uz.myid.android.sdk.TripleArgCallback

class DriverItemBinder(val screen: IssuingPolicyPresenter) :
    Lambda<Unit>(3), TripleArgCallback<LayoutDriverItemBinding, Int, Arguments.Driver, Unit> {
    override fun call(
        itemBinding: LayoutDriverItemBinding,
        position: Int,
        item: Arguments.Driver,
    ) {
        Logger3.composite.logVerbose("Driver into list: " + item)

        val sb = StringBuilder()

        // When the name is non-empty (a null name counts as empty), the row shows surname then
        // name, joined by one space. For example, surname "A" and name "B" give "A B", and a null
        // surname gives " B". Otherwise the row falls back to fullName().
        if (!StringUtils2.isEmpty(item.name ?: "")) {
            sb.append(
                String.format(
                    Locale.getDefault(), "%s %s",
                    item.surname?.toString() ?: "",
                    item.name?.toString() ?: ""
                )
            )
        } else {
            sb.append(item.fullName())
        }

        itemBinding.orderNumber.text = "${item.order}"

        itemBinding.driverName.text = sb.toString()

        val licence = StringBuilder()

        licence.append(item.licenseText())

        val relative = item.relative

        // The relation title is appended after a "  *  " separator only when a relative is set.
        // Its title is read through the fragment's getString.
        if (relative != null) {
            val text = "  *  " + screen.fragment.getString(relative.title)
            licence.append(text)
        }

        itemBinding.driverDetails.text = licence.toString()

        // The owner driver's row hides the delete button; every other row shows it.
        itemBinding.deletePerson.visibility = if(!item.isOwnerDriver) View.VISIBLE else View.GONE

        itemBinding.deletePerson.setOnClickListener(ClickDispatcher7(0, this.screen, item))

        // The checkbox is read directly at bind time, so the row reflects the box as it was when
        // the row was last bound.
        val agreeWithTerm = screen.binding.agreeWithTermCheckBox.isChecked

        val fragment = screen.fragment

        val attentionMessage = itemBinding.attentionMessage

        val textFieldContainer = itemBinding.textFieldContainer

        val attentionMessageContainer = itemBinding.attentionMessageContent

        // The checks run in order. A missing relation (null, or id 0) on a non-owner driver, with
        // the terms accepted, wins over invalid fields. Example: terms checked, relative id 0 and
        // not the owner gives relation_not_select, even if isValid() would also fail.
        if (agreeWithTerm
            && (relative == null || relative.id == 0)
            && !item.isOwnerDriver
        ) {
            Logger3.composite.logVerbose("Driver not select relative: " + item)
            attentionMessageContainer.visibility = View.VISIBLE
            attentionMessage.text = fragment.getString(R.string.relation_not_select)
            textFieldContainer.setBackgroundResource(R.drawable.osago_input_error)
        } else if (!item.isValid()) {
            Logger3.composite.logVerbose("Driver fields has error: " + item)
            textFieldContainer.setBackgroundResource(R.drawable.osago_input_error)
            attentionMessageContainer.visibility = View.VISIBLE
            attentionMessage.text = fragment.getString(R.string.some_information_is_missing)
        } else {
            // The container and the background are reset on every bind, so a row that was shown in
            // error loses its message once the driver passes both checks.
            attentionMessageContainer.visibility = View.GONE
            textFieldContainer.setBackgroundResource(R.drawable.osago_input_filled)
        }

        // The whole row gets its own listener, which carries the same driver and presenter and is
        // separate from the delete button's listener.
        itemBinding.root.setOnClickListener(
            ActionClickListener2(
                0,
                item,
                screen
            )
        )
    }

}
