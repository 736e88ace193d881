/*
 * Names two load requests, one for ski pass cards and one for walking-ticket history.
 */
package uz.myid.android.sdk

internal sealed interface LoadCommand {
    data object LoadSkiPassCards : LoadCommand
    data object LoadWalkingTicketHistory : LoadCommand
}
