// Stand-in for the maker's APIClientException: an API call failed, with the server's error code.
package com.welvavia.michi.exception;

public class APIClientException extends Exception {
	private String code;

	public APIClientException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() { return code; }
}
