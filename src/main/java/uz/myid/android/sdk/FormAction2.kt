/*
 * Lists the user-data form's actions as singleton objects, each returning a fixed label from
 * toString.
 */
package uz.myid.android.sdk

sealed interface FormAction2 {
    data object EditUserData : FormAction2 {
        override fun toString(): String = "EditUserDataForm"
    }

    data object ExitUserData : FormAction2 {
        override fun toString(): String = "ExitUserDataForm"
    }

    data object ContinueClick : FormAction2 {
        override fun toString(): String = "OnClickContinueButton"
    }

    data object RestartLoad : FormAction2 {
        override fun toString(): String = "RestartFormLoad"
    }

    /** The names that the form's content (`UserDataFormContent`) sends them by. */
    companion object {
        /**
         * These getters return the existing singletons, so Back equals ExitUserData and Edit
         * equals EditUserData in comparisons.
         */
        val Back: FormAction2 get() = ExitUserData
        val Edit: FormAction2 get() = EditUserData
    }
}
