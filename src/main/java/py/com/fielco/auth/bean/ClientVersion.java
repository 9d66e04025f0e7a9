/*
 * Plain data holder for one client type and version string, and whether that version is active.
 */
package py.com.fielco.auth.bean;

public class ClientVersion {
	private String clientType;
	private String clientVersion;
	/**
	 * Boxed, so it stays null unless set; unboxing it then throws a NullPointerException.
	 */
	private Boolean active;

	public String getClientType() { return clientType; }
	public void setClientType(String clientType) { this.clientType = clientType; }

	public String getClientVersion() { return clientVersion; }
	public void setClientVersion(String clientVersion) { this.clientVersion = clientVersion; }

	public Boolean getActive() { return active; }
	public void setActive(Boolean active) { this.active = active; }
}
