// Stand-in for the maker's Request: one API call's URL, method, headers and parameters.
package com.welvavia.michi.communication;

import com.welvavia.michi.bean.TrackingInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class Request {
	public enum Method { GET, POST, PUT }

	String url;
	Method method;
	Map<String, String> headers = new LinkedHashMap<>();
	Map<String, String> params = new LinkedHashMap<>();
	Map<Integer, String> pathParams = new TreeMap<>();

	public Request(TrackingInfo trackingInfo) {
		addHeader("X-RshkMichi-SessionId", trackingInfo.getSessionId());
		addHeader("X-RshkMichi-UserId", trackingInfo.getUserId());
		addHeader("X-RshkMichi-DeviceId", trackingInfo.getDeviceId());
	}

	public Request setUrl(String url) { this.url = url; return this; }
	public Request setMethod(Method method) { this.method = method; return this; }

	public Request addHeader(String name, String value) {
		if (value != null) headers.put(name, value);
		return this;
	}

	public Request addParam(String name, String value) {
		if (value != null) params.put(name, value);
		return this;
	}

	public Request addPathParam(int index, String value) {
		pathParams.put(index, value);
		return this;
	}
}
