/*
 * Successful API result that holds the returned data unchanged.
 */
package uz.gallenex.core.model;

public final class ApiSuccess<T> implements ApiResult<T> {

	private final T data;

	public ApiSuccess(T data) {
		this.data = data;
	}

	public final T getData() {
		return data;
	}
}
