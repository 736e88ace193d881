/*
 * Header icon button with a caller-chosen icon; all behavior comes from the base.
 */
package uz.myid.android.sdk

class CustomPageHeaderIconButton(iconValue: IconValue, onClickItem: () -> Unit) :
    PageHeaderIconButton(iconValue, onClickItem) {
}
