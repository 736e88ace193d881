/*
 * Loads pushes from the repository and publishes them into pushState sorted by sent time. A null
 * or empty result only sets loaded, and both error kinds are handed to phoneNumberLiveData through
 * l.
 */
package uz.myid.android.sdk

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import uz.gallenex.retail.ui.main.fragments.notifications.model.PushObject
import uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel

suspend fun loadPushesCoroutine(viewModel: PushViewModel, value: String, id1: Int, id2: Int) {
    when (val response = viewModel.repository.loadPushes(value, id1, id2)) {
        is Success -> {
            val pushes = response.data
            // A null body and an empty content list are handled the same way.
            if (pushes != null && pushes.content.isNotEmpty()) {
                val data = pushes.content.sortedWith(PushSentComparator())

                viewModel.pushState.value = data
            }
            else {
                // pushState keeps whatever value it already had in this case.
                viewModel.loaded = true
            }
        }

        is ApiError -> {
            viewModel.phoneNumberLiveData.l(response.error)
        }

        is ApiCommonError -> {
            viewModel.phoneNumberLiveData.l(response.error)
        }
    }
}

// Orders pushes by sent time, newest first.
internal class PushSentComparator : Comparator<PushObject> {
    /**
     * p1 is parsed first and p0 second, so the two dates are passed to
     * ComparisonHelper.compareValues in swapped order. Each sent value must parse as an ISO
     * instant, and ZonedDateTime.parse throws if it does not.
     */
    override fun compare(p0: PushObject, p1: PushObject): Int {
        val firstDate = ZonedDateTime.parse(p1.sent,
            DateTimeFormatter.ISO_INSTANT.withZone(ZoneId.systemDefault())
        )
        val secondDate = ZonedDateTime.parse(p0.sent,
            DateTimeFormatter.ISO_INSTANT.withZone(ZoneId.systemDefault())
        )
        return ComparisonHelper.compareValues(firstDate, secondDate)
    }
}
