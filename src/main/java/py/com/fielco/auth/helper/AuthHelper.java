/*
 * Rebuilds a FielcoCliente from the infoAdicional map of a Session. It first converts the cliente
 * entry through a Jackson JSON round trip. If that throws, it copies the fields by hand and takes
 * the id from the cliente_id entry. Any failure in that fallback returns null, so callers must
 * handle a null client.
 */
package py.com.fielco.auth.helper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.cbapi.bean.Direccion;
import py.com.fielco.cbapi.bean.FielcoCliente;
import py.com.fielco.cbapi.bean.FielcoClienteID;

public class AuthHelper {

	public static FielcoCliente getClienteBySession (Session session) {
		ObjectMapper mapper = new ObjectMapper();

		FielcoCliente cliente = null;

		try {
			// A default ObjectMapper rejects JSON properties that FielcoCliente does not declare,
			// and such a rejection sends control to the fallback.
			cliente = mapper.readValue(
				mapper.writeValueAsString(session.getInfoAdicional().get("cliente")),
				FielcoCliente.class
			);
		} catch (Exception e) {
			try {
				cliente = new FielcoCliente();
                // A missing cliente_id entry throws NullPointerException here, and that also ends
                // in a null result.
                String clienteIdCod = session.getInfoAdicional().get("cliente_id").toString();
                FielcoClienteID clienteID = new FielcoClienteID();
                clienteID.decode(clienteIdCod);
                cliente.setId(clienteID);
				Map<String, Object> clienteInfo = (Map<String, Object>) session.getInfoAdicional().get("cliente");
				cliente.setApellido((String) clienteInfo.get("apellido"));
				cliente.setCorreoElectronico((String) clienteInfo.get("correoElectronico"));
				// If digitoVerificadorRuc or titulo holds anything but an Integer, for example a
				// Long, a ClassCastException is thrown and the outer catch returns null.
				cliente.setDigitoVerificadorRuc((Integer) clienteInfo.get("digitoVerificadorRuc"));
				cliente.setFechaEmision((String) clienteInfo.get("fechaEmision"));
				cliente.setFechaVencimiento((String) clienteInfo.get("fechaVencimiento"));
				cliente.setGenero((String) clienteInfo.get("genero"));
				cliente.setNombre((String) clienteInfo.get("nombre"));
				cliente.setNroTelefono((String) clienteInfo.get("nroTelefono"));
				cliente.setNumeroCelular((String) clienteInfo.get("numeroCelular"));
				cliente.setNumeroDocumento((String) clienteInfo.get("numeroDocumento"));
				cliente.setRazonSocial((String) clienteInfo.get("razonSocial"));
				cliente.setRuc((String) clienteInfo.get("ruc"));
				cliente.setSegundoApellido((String) clienteInfo.get("segundoApellido"));
				cliente.setTipoDocumento((String) clienteInfo.get("tipoDocumento"));
				cliente.setTipoPersona((String) clienteInfo.get("tipoPersona"));
				cliente.setTitulo((Integer) clienteInfo.get("titulo"));
				// A missing direccion entry throws NullPointerException on the next line, and
				// every field already copied is discarded.
				Map<String, Object> clienteDireccion = (Map<String, Object>) clienteInfo.get("direccion");
				Direccion dir = new Direccion();
				dir.setNombreCiudad((String) clienteDireccion.get("nombreCiudad"));
				dir.setDireccion((String) clienteDireccion.get("direccion"));
				cliente.setDireccion(dir);

			} catch (Exception x) {
				// A partly filled client is never returned, so the result is either complete or
				// null.
				cliente = null;
			}
		}

		return cliente;
	}
}
