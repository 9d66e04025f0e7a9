/*
 * Data holder for an authenticated session: the access token that later calls pass back, a numeric
 * session id, the user value and a map of extra data.
 */
package py.com.fielco.auth.bean;

import java.util.Map;

public class Session {
	private String accessToken;
	private Long sessionId;
	private String userValue;
	/**
	 * Untyped map; the tests read the keys cliente, cliente_id and ruc_empresa from it, with
	 * cliente itself a nested map.
	 */
	private Map<String, Object> infoAdicional;

	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

	public Long getSessionId() { return sessionId; }
	public void setSessionId(Long sessionId) { this.sessionId = sessionId; }

	public String getUserValue() { return userValue; }
	public void setUserValue(String userValue) { this.userValue = userValue; }

	public Map<String, Object> getInfoAdicional() { return infoAdicional; }
	/**
	 * Stores the given map reference directly, so the map may be immutable.
	 */
	public void setInfoAdicional(Map<String, Object> infoAdicional) { this.infoAdicional = infoAdicional; }
}
