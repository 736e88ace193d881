/*
 * Runs a Mapper synchronously inside apply and passes its result to ResultFutures.immediateResult;
 * an exception from the mapper leaves apply without returning a result.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public final class WrappedMapper implements AsyncTransform<Object, Object> {
    public final Mapper mapper;

    public WrappedMapper(Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    @NonNull
    public final ListenableResult<Object> apply(Object obj) {
        return ResultFutures.immediateResult(this.mapper.apply(obj));
    }
}
