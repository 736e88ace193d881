/*
 * Defines the attribute keys that hold the upload and download progress listeners, and builds the
 * named BodyProgress block that uses them.
 */
@file:JvmName("BodyProgressKeys")

package uz.myid.android.sdk

import kotlin.reflect.typeOf

/**
 * If typeOf throws, the key still carries the class, with a null reified type.
 */
@JvmField
val uploadProgressListenerKey: AttributeKey<ValueProvider5> =
    AttributeKey(
        "UploadProgressListenerAttributeKey",
        TypeInfo(ValueProvider5::class, try { typeOf<ValueProvider5>() } catch (e: Throwable) { null })
    )

/**
 * Read from the client's attributes when a response arrives, whereas the upload key is read from
 * the request's attributes.
 */
@JvmField
val downloadProgressListenerKey: AttributeKey<ValueProvider5> =
    AttributeKey(
        "DownloadProgressListenerAttributeKey",
        TypeInfo(ValueProvider5::class, try { typeOf<ValueProvider5>() } catch (e: Throwable) { null })
    )

@JvmField
val bodyProgressPlugin = CommonUtils.createNamedBlock(
    "BodyProgress",
    BodyProgressConfigure(1),
    BodyProgressBlock(1),
)
