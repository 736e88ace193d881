/*
 * Holds one form field's type, key, title and value, plus optional nested child items.
 */
package uz.myid.android.sdk

data class UserDataFormItemModel(
    val type: FieldType,
    val key: String,
    val userDataItemTitle: String,
    val userDataItemValue: String,
    val children: List<UserDataFormItemModel>?,
    val isValue: Boolean?,
)
