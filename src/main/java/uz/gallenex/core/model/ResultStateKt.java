/*
 * Converts an ApiResult into a ResultState: success data becomes Success, an ApiFailure keeps its
 * code and message, and an ApiException becomes an Error with code -1 and the throwable's message.
 * The second overload also maps success data through a function. Any other ApiResult type throws
 * NoWhenBranchMatchedException.
 */
package uz.gallenex.core.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class ResultStateKt {
	public static final <T> ResultState<T> result(ApiResult<T> apiResult) {
		if (apiResult instanceof ApiSuccess) {
			return new ResultState.Success<T>((T) ((ApiSuccess) apiResult).getData());
		} else if (apiResult instanceof ApiFailure) {
			return new ResultState.Error<T>(
					((ApiFailure) apiResult).getCode(),
					((ApiFailure) apiResult).getMessage()
			);
		} else if (apiResult instanceof ApiException) {
			// Exceptions carry no code, so -1 marks them; the message is null when the throwable
			// has none.
			return new ResultState.Error<T>(
					-1,
					((ApiException) apiResult).getE().getMessage()
			);
		} else throw new NoWhenBranchMatchedException();
	}

	public static final <T, R> ResultState<R> result(ApiResult<T> apiResult, Function1<? super T, ? extends R> function) {
		if (apiResult instanceof ApiSuccess) {
			T value = (T) ((ApiSuccess) apiResult).getData();
			// The function runs only on success; the error branches never call it, so they build
			// Error<R> directly.
			R newValue = function.invoke(value);
			return new ResultState.Success<R>(newValue);
		} else if (apiResult instanceof ApiFailure) {
			return new ResultState.Error<R>(
					((ApiFailure) apiResult).getCode(),
					((ApiFailure) apiResult).getMessage()
			);
		} else if (apiResult instanceof ApiException) {
			return new ResultState.Error<R>(
					-1,
					((ApiException) apiResult).getE().getMessage()
			);
		} else throw new NoWhenBranchMatchedException();
	}
}
