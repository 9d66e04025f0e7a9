// Stand-in for the maker's FielcoClienteID: a client id encoded as cid_<paisDocumento>_<tipoDocumento>_<documento>.
package py.com.fielco.cbapi.bean;

import com.welvavia.cbapi.exception.IDDecodingException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FielcoClienteID {
	private Integer paisDocumento;
	private Integer tipoDocumento;
	private String documento;

	public void decode(String encodedId) throws IDDecodingException {
		Matcher matcher = Pattern.compile("^cid_([0-9]+)_([0-9]+)_([^_]+)$").matcher(encodedId);
		if (!matcher.find()) {
			throw new IDDecodingException("Formato de ID incorrecto");
		}
		this.paisDocumento = Integer.valueOf(matcher.group(1));
		this.tipoDocumento = Integer.valueOf(matcher.group(2));
		this.documento = matcher.group(3);
	}

	public Integer getPaisDocumento() { return paisDocumento; }
	public Integer getTipoDocumento() { return tipoDocumento; }
	public String getDocumento() { return documento; }
}
