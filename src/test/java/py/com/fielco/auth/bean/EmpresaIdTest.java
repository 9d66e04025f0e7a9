package py.com.fielco.auth.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvavia.cbapi.exception.IDDecodingException;

import org.junit.jupiter.api.Test;

class EmpresaIdTest {

	@Test
	void encodeAndDecodeGiveTheSameFields() throws IDDecodingException {
		EmpresaId empresaId = new EmpresaId();
		empresaId.setOrigenDocumento(600);
		empresaId.setTipoDocumento(20);
		empresaId.setDocumento("80012345-6");
		assertEquals("eid_600_20_80012345-6", empresaId.encode());

		EmpresaId decoded = EmpresaId.decode(empresaId.encode());
		assertEquals(600, decoded.getOrigenDocumento());
		assertEquals(20, decoded.getTipoDocumento());
		assertEquals("80012345-6", decoded.getDocumento());
	}

	@Test
	void malformedIdIsRejected() {
		assertThrows(IDDecodingException.class, () -> EmpresaId.decode("eid_600_80012345-6"));
	}
}
