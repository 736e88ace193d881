package uz.myid.android.sdk

import android.view.inputmethod.InputConnection

typealias InputConnectionHandle = InputConnection
