// Stand-in for the maker's IDDecodingException: an encoded id has the wrong shape.
package com.welvavia.cbapi.exception;

public class IDDecodingException extends Exception {
	public IDDecodingException(String message) {
		super(message);
	}
}
