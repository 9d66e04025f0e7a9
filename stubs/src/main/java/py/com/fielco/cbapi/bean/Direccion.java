// Stand-in for the maker's Direccion: a client's address.
package py.com.fielco.cbapi.bean;

public class Direccion {
	private String nombreCiudad;
	private String direccion;

	public String getNombreCiudad() { return nombreCiudad; }
	public void setNombreCiudad(String nombreCiudad) { this.nombreCiudad = nombreCiudad; }

	public void setDireccion(String direccion) { this.direccion = direccion; }
}
