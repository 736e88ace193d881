package uz.myid.android.sdk

sealed interface RecipientsIntent {
    /**
     * Single stateless request, so one shared object suffices.
     */
    data object FetchRecipients : RecipientsIntent
}
