// Stand-in for the maker's MichiBaseClient: holds the TrackingInfo and builds each API's base URL.
package com.welvavia.michi.client;

import com.welvavia.michi.bean.TrackingInfo;

public class MichiBaseClient {
	private TrackingInfo trackingInfo;

	public MichiBaseClient(TrackingInfo trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

	public TrackingInfo getTrackingInfo() { return trackingInfo; }

	public String getApiUrl(String api) {
		return trackingInfo.getServerUrl() + api + "/";
	}
}
