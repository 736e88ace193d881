package uz.gallenex.core.model;

/**
 * A call that the server answered with an error: its code and message. ResultStateKt turns it into
 * an error with that code and message.
 */
public final class ApiFailure<T> implements ApiResult<T> {

	private final int code;

	private final String message;

	public ApiFailure(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}
}
