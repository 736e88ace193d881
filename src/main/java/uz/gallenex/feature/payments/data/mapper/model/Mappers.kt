package uz.gallenex.feature.payments.data.mapper.model

import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.mapper as sdkMapper

/** The app's [uz.myid.android.sdk.mapper], under the name this package's mappers call. */
internal fun <Input, Output> Input.mapper(block: Input.() -> Output): Mapper<Input, Output> = sdkMapper(block)
