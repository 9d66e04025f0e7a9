/*
 * Checks that an EmpresaId built from the default origin and type constants encodes to a fixed
 * eid_ string. It also checks that the string decodes back to the same three fields, and that an
 * id missing a part is refused.
 */
package py.com.fielco.auth.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static py.com.fielco.auth.constants.AuthConstants.EMPRESA_ORIGEN_DOCUMENTO_DEFAULT;
import static py.com.fielco.auth.constants.AuthConstants.EMPRESA_TIPO_DOCUMENTO_DEFAULT;

import com.welvavia.cbapi.exception.IDDecodingException;

import org.junit.jupiter.api.Test;

class EmpresaIdTest {

	@Test
	void encodeAndDecodeGiveTheSameFields() throws IDDecodingException {
		EmpresaId empresaId = new EmpresaId();
		empresaId.setOrigenDocumento(EMPRESA_ORIGEN_DOCUMENTO_DEFAULT);
		empresaId.setTipoDocumento(EMPRESA_TIPO_DOCUMENTO_DEFAULT);
		empresaId.setDocumento("80012345-6");
		// The literal pins the whole encoded layout, so changing either default constant or the
		// field order breaks this assertion. The hyphen in the document survives encoding.
		assertEquals("eid_600_20_80012345-6", empresaId.encode());

		EmpresaId decoded = EmpresaId.decode(empresaId.encode());
		assertEquals(EMPRESA_ORIGEN_DOCUMENTO_DEFAULT, decoded.getOrigenDocumento());
		assertEquals(EMPRESA_TIPO_DOCUMENTO_DEFAULT, decoded.getTipoDocumento());
		assertEquals("80012345-6", decoded.getDocumento());
	}

	@Test
	void malformedIdIsRejected() {
		// The id has the eid prefix but only two underscore-separated parts after it, so decode
		// must throw instead of returning partial fields.
		assertThrows(IDDecodingException.class, () -> EmpresaId.decode("eid_600_80012345-6"));
	}
}
