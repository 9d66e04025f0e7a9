// Stand-in for the maker's Dispositivo: the device a session was opened from.
package com.welvavia.michi.devices.bean;

public class Dispositivo {
	private String idDispositivo;

	public String getIdDispositivo() { return idDispositivo; }
	public void setIdDispositivo(String idDispositivo) { this.idDispositivo = idDispositivo; }
}
