/*
 * Holds one ParticipantMapper, exposed read-only as participantMapper.
 */
package uz.myid.android.sdk

internal class ParticipantMapperHolder(val participantMapper: ParticipantMapper)
