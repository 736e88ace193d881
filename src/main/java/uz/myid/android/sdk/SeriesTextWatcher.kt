/*
 * Restyles the driver form's series field after every edit, then passes the text to the owner's
 * view model; the other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class SeriesTextWatcher(
    val binding: DriverFormBinding,
    val owner: AddDriverFragment
): TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (!owner.viewModel.isSeriesValid()) {
            binding.seriesField.setBackgroundResource(R.drawable.osago_input_filled)
        } else {
            val series = s.toString()
            // Two capital letters then six or seven digits: AB123456 and AB1234567 match, ab123456
            // and AB12345 do not.
            val regex = "[A-Z]{2}[0-9]{6,7}"
            if (series.matches(regex.toRegex())) {
                binding.seriesField.setBackgroundResource(R.drawable.osago_input_filled)
                binding.seriesField.error = null
            } else {
                binding.seriesField.setBackgroundResource(R.drawable.osago_input_error)
                binding.seriesField.error = "a-zA-Z0-9"
            }
        }
        // Runs on every branch, so the view model receives the text whether or not it matched.
        owner.viewModel.updateSeries(s.toString())
    }
}
