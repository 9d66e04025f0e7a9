/*
 * Tests AuthHelper.getClienteBySession on sessions whose cliente map holds a name and a nested
 * address. With only known properties, the map is mapped directly and the id stays unset. With an
 * extra key, the fields are still filled and cliente_id is decoded into the id. With a cliente_id
 * that cannot be decoded, the result is null.
 */
package py.com.fielco.auth.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.cbapi.bean.FielcoCliente;

class AuthHelperTest {

	/**
	 * Puts entries into the map it is given, so callers must pass a mutable map; a Map.of argument
	 * would throw UnsupportedOperationException.
	 */
	private static Session session(String clienteId, Map<String, Object> cliente) {
		cliente.put("nombre", "Ana");
		cliente.put("direccion", Map.of("nombreCiudad", "Asunción", "direccion", "Palma 123"));
		Session session = new Session();
		// infoAdicional is an immutable Map.of, so any write to it from getClienteBySession would
		// throw.
		session.setInfoAdicional(Map.of("cliente_id", clienteId, "cliente", cliente));
		return session;
	}

	@Test
	void clienteWithOnlyItsPropertiesIsMappedDirectly() {
		FielcoCliente cliente = AuthHelper.getClienteBySession(session("cid_600_1_1234567", new HashMap<>()));
		assertEquals("Ana", cliente.getNombre());
		assertEquals("Asunción", cliente.getDireccion().getNombreCiudad());
		// In the direct-mapping case, cliente_id is not used and the id stays null.
		assertNull(cliente.getId());
	}

	@Test
	void clienteWithAnExtraKeyIsBuiltByHand() {
		FielcoCliente cliente = AuthHelper.getClienteBySession(session("cid_600_1_1234567", new HashMap<>(Map.of("extra", 1))));
		assertEquals("Ana", cliente.getNombre());
		assertEquals("Asunción", cliente.getDireccion().getNombreCiudad());
		// "cid_600_1_1234567" decodes in order into paisDocumento 600, tipoDocumento 1 and
		// documento "1234567".
		assertEquals(600, cliente.getId().getPaisDocumento());
		assertEquals(1, cliente.getId().getTipoDocumento());
		assertEquals("1234567", cliente.getId().getDocumento());
	}

	@Test
	void clienteThatCannotBeBuiltIsNull() {
		// "1234567" lacks the cid_ shape, so decoding fails and the method returns null rather
		// than throwing.
		assertNull(AuthHelper.getClienteBySession(session("1234567", new HashMap<>(Map.of("extra", 1)))));
	}
}
