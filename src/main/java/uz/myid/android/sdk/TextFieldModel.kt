package uz.myid.android.sdk

/** The text field state under the name the input composables and screen states use. */
typealias TextFieldModel = FieldState
