package uz.myid.android.sdk

import androidx.databinding.DataBindingUtil

/**
 * Data binding's inflate helper under the name its callers use: DataBinderHolder.inflate(inflater,
 * layoutId, parent, attachToParent, bindingComponent).
 */
typealias DataBinderHolder = DataBindingUtil
