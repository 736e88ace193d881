/*
 * Maps a user role to the icon, title and body text resources shown for it. Each getter returns 0
 * unless the role overrides it.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

sealed class UserRoleState {
    open fun getIconRes(): Int = 0

    open fun getTitleRes(): Int = 0

    open fun getBodyTextRes(): Int = 0

    /**
     * Overrides nothing, so all three getters return 0, which Android never uses as a valid
     * resource id; callers must handle that case.
     */
    data object RoleFullClient : UserRoleState()

    data object RoleNoteClient : UserRoleState() {
        override fun getIconRes(): Int = R.drawable.faceid

        override fun getTitleRes(): Int = R.string.microloan_parameters_title_user_role_not_client

        override fun getBodyTextRes(): Int =
            R.string.microloan_parameters_text_body_user_role_not_client
    }

    /**
     * Uses the warning icon with the not-resident title and body strings.
     */
    data object RoleNotResident : UserRoleState() {
        override fun getIconRes(): Int = R.drawable.warning_circle

        override fun getTitleRes(): Int =
            R.string.microloan_parameters_title_user_role_not_resident

        override fun getBodyTextRes(): Int = R.string.microloan_parameters_text_body_not_resident
    }
}
