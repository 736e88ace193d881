package uz.myid.android.sdk

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * EasyPermissions and its annotation under the names their callers use.
 */
typealias PermissionUtils = EasyPermissions

typealias OnPermissionGranted = AfterPermissionGranted
