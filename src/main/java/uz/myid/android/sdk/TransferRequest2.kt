/*
 * Navigation result describing a transfer: name, recipient, amount, timestamp, and an optional
 * reference, metadata and comment.
 */
package uz.myid.android.sdk

class TransferRequest2(
	public val name: String,
	public val recipientIdString: String,
	public val amount: Long,
	public val reference: String?,
	public val timestamp: Long,
	public val metadata: Map<String, String>?,
	public val comment: String?
) : NavResult
