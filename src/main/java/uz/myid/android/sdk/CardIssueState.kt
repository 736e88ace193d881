/*
 * A closed set of card-issue states. Two states carry a title and subtitle, one carries a credit
 * id, and two carry no data.
 */
package uz.myid.android.sdk

sealed class CardIssueState {
    data object CreateIssue : CardIssueState()
    data class IssueWaiting(val title: String, val subtitle: String) : CardIssueState()
    data object OpenP2P : CardIssueState()
    data class CardBlocked(val title: String, val subtitle: String) : CardIssueState()
    data class IssueOffered(val creditId: Long) : CardIssueState()
}
