package uz.myid.android.sdk

import androidx.core.view.isVisible

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

/**
 * Binds an AccountResponse onto the profile fragment's views; any other argument type throws
 * ClassCastException at the cast.
 */
class ProfileInfoBinder(
    val profileFragment: ProfileFragment
) : Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        val account = obj as AccountResponse
        // True when pinfl is null or empty, despite the name; that case hides the pinfl container.
        val hasPinfl = (account.pinfl?.isEmpty() ?: true)
        profileFragment.binding.firstNameView.text = account.additionalInfo.firstName
        profileFragment.binding.lastNameView.text = account.additionalInfo.family
        profileFragment.binding.patronymicView.text = account.additionalInfo.patronymic ?: ""
        profileFragment.binding.passportSeriesView.text = account.passportSeries
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getDefault()
        // A null birthday leaves the calendar at the current time, so the birthday field is left
        // empty instead.
        val date = account.additionalInfo.birthday?.let {
            dateFormat.parse(it)
        }
        val calendar = GregorianCalendar()
        date?.let { calendar.time = it }
        // Shift the birthday by 12 hours before formatting it
        calendar.add(
            Calendar.HOUR_OF_DAY,
            12
        )
        val resultDate = dateFormat.format(calendar.time)
        profileFragment.binding.birthdayView.text = if (date != null) resultDate.formatIsoDateToDotted() else ""
        // The container is hidden when there is no pinfl and shown again when there is one.
        if (hasPinfl) {
            profileFragment.binding.pinflContainer.isVisible = false
        } else {
            profileFragment.binding.pinflContainer.isVisible = true
        }
        profileFragment.binding.pinflView.text = account.pinfl
        profileFragment.binding.addressView.text = account.address
        profileFragment.binding.pinflContainer.setOnClickListener {
            profileFragment.copyPinfl(account)
        }
        if (account.imageUrl != null)
            profileFragment.loadAvatar(account.imageUrl)
    }
}
