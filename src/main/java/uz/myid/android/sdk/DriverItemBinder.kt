/*
 * Binds one Driver into a LayoutDriverItemBinding row. The row shows a one-based order number, the
 * driver's name, the license text with an optional relative title, and a hidden delete button.
 */
package uz.myid.android.sdk

import android.view.View
import gallenex.legacy.insurances.expect.models.Arguments.Driver
import gallenex.legacy.insurances.presenter.databinding.LayoutDriverItemBinding
import java.util.Locale

class DriverItemBinder(
    @JvmField val context: PaymentConfirmViews,
) : Lambda(3), TripleArgCallback<Any?, Any?, Any?, Unit> {
    override fun call(binding: Any?, position: Any?, item: Any?) {
        val data = binding as LayoutDriverItemBinding
        val index = (position as Number).toInt()
        val driver = item as Driver
        Log2.logVerbose("Driver into list: $driver")

        val drawText = StringBuilder()

        // When StringChecks.isBlank reports the name (null read as empty) blank, fullName() is
        // used; otherwise surname A and name B give "A B".
        val fullName = if (!StringChecks.isBlank(driver.name.orEmpty())) {
            drawText.append(
                String.format(
                    Locale.getDefault(),
                    "%s %s",

                    driver.surname.orEmpty(),
                    driver.name.orEmpty()
                )
            )
            drawText.toString()
        } else {
            drawText.append(driver.fullName()).toString()
        }

        // position is zero-based, so index 0 shows as 1.
        data.orderNumber.text = (index + 1).toString()
        data.driverName.text = fullName

        val licence = StringBuilder()
        licence.append(driver.licenseText())

        // The relative's title is resolved as a string resource through the host and appended
        // after the separator.
        driver.relative?.let {
            val prefix = "  *  "
            licence.append(prefix + context.host.getString(it.title))
        }
        data.driverDetails.text = licence.toString()
        data.deletePerson.visibility = View.GONE
        return Unit
    }
}
