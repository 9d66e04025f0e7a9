// Stand-in for the maker's TrackingInfo: the connection info an API client is built with.
package com.welvavia.michi.bean;

public class TrackingInfo {
	private String serverUrl;
	private String apiKey;
	private String callerApiKey;
	private String sessionId;
	private String userId;
	private String deviceId;

	public TrackingInfo(String serverUrl, String apiKey, String callerApiKey) {
		this.serverUrl = serverUrl;
		this.apiKey = apiKey;
		this.callerApiKey = callerApiKey;
	}

	public String getServerUrl() { return serverUrl; }
	public String getApiKey() { return apiKey; }
	public String getCallerApiKey() { return callerApiKey; }

	public String getSessionId() { return sessionId; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }

	public String getDeviceId() { return deviceId; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
