// Stand-in for the maker's FielcoCliente: a client's record.
package py.com.fielco.cbapi.bean;

public class FielcoCliente {
	private FielcoClienteID id;
	private String apellido;
	private String correoElectronico;
	private Integer digitoVerificadorRuc;
	private String fechaEmision;
	private String fechaVencimiento;
	private String genero;
	private String nombre;
	private String nroTelefono;
	private String numeroCelular;
	private String numeroDocumento;
	private String razonSocial;
	private String ruc;
	private String segundoApellido;
	private String tipoDocumento;
	private String tipoPersona;
	private Integer titulo;
	private Direccion direccion;

	public FielcoClienteID getId() { return id; }
	public void setId(FielcoClienteID id) { this.id = id; }

	public String getApellido() { return apellido; }
	public void setApellido(String apellido) { this.apellido = apellido; }

	public void setCorreoElectronico(String correoElectronico) { this.correoElectronico = correoElectronico; }

	public void setDigitoVerificadorRuc(Integer digitoVerificadorRuc) { this.digitoVerificadorRuc = digitoVerificadorRuc; }

	public void setFechaEmision(String fechaEmision) { this.fechaEmision = fechaEmision; }

	public void setFechaVencimiento(String fechaVencimiento) { this.fechaVencimiento = fechaVencimiento; }

	public void setGenero(String genero) { this.genero = genero; }

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }

	public void setNroTelefono(String nroTelefono) { this.nroTelefono = nroTelefono; }

	public void setNumeroCelular(String numeroCelular) { this.numeroCelular = numeroCelular; }

	public void setNumeroDocumento(String numeroDocumento) { this.numeroDocumento = numeroDocumento; }

	public void setRazonSocial(String razonSocial) { this.razonSocial = razonSocial; }

	public void setRuc(String ruc) { this.ruc = ruc; }

	public void setSegundoApellido(String segundoApellido) { this.segundoApellido = segundoApellido; }

	public void setTipoDocumento(String tipoDocumento) { this.tipoDocumento = tipoDocumento; }

	public void setTipoPersona(String tipoPersona) { this.tipoPersona = tipoPersona; }

	public void setTitulo(Integer titulo) { this.titulo = titulo; }

	public Direccion getDireccion() { return direccion; }
	public void setDireccion(Direccion direccion) { this.direccion = direccion; }
}
