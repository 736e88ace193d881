/*
 * Lists the four user role categories, including an UNDEFINED value.
 */
package uz.gallenex.common.account.manager.data.model

enum class UserRole {
	FULL_CLIENT,
	NOT_CLIENT,
	ONLINE_CLIENT,
	UNDEFINED,
	;
}
