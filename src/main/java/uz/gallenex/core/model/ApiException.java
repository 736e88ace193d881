/*
 * Failure result that wraps a throwable; the String constructor wraps its message in a new
 * Throwable so getE().getMessage() returns it.
 */
package uz.gallenex.core.model;

public final class ApiException<T> implements ApiResult<T> {

	private final Throwable throwable;

	public ApiException(String message) {
		this(new Throwable(message));
	}

	public ApiException(Throwable e) {
		this.throwable = e;
	}

	public final Throwable getE() {
		return throwable;
	}
}
