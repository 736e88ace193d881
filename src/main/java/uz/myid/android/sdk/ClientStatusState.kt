package uz.myid.android.sdk

/** The client statuses that the home's checks look for in [ClientStatusState.status]. */
object ClientStatuses {
    const val IDENTIFICATION_REQUIRED = "IDENTIFICATION_REQUIRED"
}

/**
 * The client's statuses as the server lists them, joined by commas (empty until loaded); see
 * HomeViewModel.state.
 */
class ClientStatusState {
    @Volatile
    var status: String = ""
}
