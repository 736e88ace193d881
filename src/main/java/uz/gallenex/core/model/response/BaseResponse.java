/*
 * Serializable API response envelope whose fields are bound to the JSON keys details, data, code,
 * message and success. Its fields are final and set once by a constructor; the mask constructor
 * lets callers leave out details and data.
 */
package uz.gallenex.core.model.response;

import java.io.Serializable;

import json.JsonName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaseResponse<T> implements Serializable {

	@JsonName("details")
	private final ResponseDetails details;

	@JsonName("data")
	private final T data;

	/**
	 * A boxed Integer, so it may be null, unlike the primitive success flag.
	 */
	@JsonName("code")
	private final Integer code;

	@JsonName("message")
	private final String message;

	@JsonName("success")
	private final boolean success;

	public BaseResponse(ResponseDetails details, T data, Integer code, String message, boolean success) {
		this.details = details;
		this.data = data;
		this.code = code;
		this.message = message;
		this.success = success;
	}

	// Default-argument constructor: bits of the mask replace details and data with null.
	public BaseResponse(ResponseDetails details, Object data, Integer code, String message, boolean success, int mask, DefaultConstructorMarker marker) {
		// Example: mask 3 nulls both details and data, mask 2 nulls only data; code, message and
		// success always pass through unchanged, and the marker is not used.
		this((mask & 1) != 0 ? null : details, (T) ((mask & 2) != 0 ? null : data), code, message, success);
	}

	public final Integer getCode() {
		return this.code;
	}

	public final T getData() {
		return this.data;
	}

	public final ResponseDetails getDetails() {
		return this.details;
	}

	public final String getMessage() {
		return this.message;
	}

	public final boolean getSuccess() {
		return this.success;
	}
}
