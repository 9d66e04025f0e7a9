/*
 * Encodes a company document identity (origin, type and number) as eid_<origen>_<tipo>_<documento>
 * and decodes it back after checking it against a pattern. For example, eid_600_20_80012345-6
 * decodes to origin 600, type 20 and document 80012345-6.
 */
package py.com.fielco.auth.bean;

import com.welvavia.cbapi.exception.IDDecodingException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmpresaId {
	private String documento;
	private Integer tipoDocumento;
	private Integer origenDocumento;

	public String encode() {
		return String.format("eid_%d_%d_%s", this.origenDocumento, this.tipoDocumento, this.documento);
	}

	/**
	 * The pattern allows no underscore in the document part, so the split always yields four
	 * pieces and any hyphen suffix stays in the fourth. A digit run too large for an int still
	 * matches and makes Integer.valueOf throw NumberFormatException.
	 */
	public static EmpresaId decode(String encodedId) throws IDDecodingException {
		Pattern pattern = Pattern.compile("^eid_[0-9]+_[0-9]+_[0-9a-záàâãéèêíïóôõöúñ]+(-[0-9a-záàâãéèêíïóôõöúñ]+)?$",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(encodedId);

		if (!matcher.find()) {
			throw new IDDecodingException("Formato de ID incorrecto");
		}

		String[] splitId = encodedId.split("_");

		EmpresaId empresaId = new EmpresaId();
		empresaId.origenDocumento = Integer.valueOf(splitId[1]);
		empresaId.tipoDocumento = Integer.valueOf(splitId[2]);
		empresaId.documento = splitId[3];

		return empresaId;
	}

	public String getDocumento() { return documento; }
	public void setDocumento(String documento) { this.documento = documento; }

	public Integer getTipoDocumento() { return tipoDocumento; }
	public void setTipoDocumento(Integer tipoDocumento) { this.tipoDocumento = tipoDocumento; }

	public Integer getOrigenDocumento() { return origenDocumento; }
	public void setOrigenDocumento(Integer origenDocumento) { this.origenDocumento = origenDocumento; }
}
