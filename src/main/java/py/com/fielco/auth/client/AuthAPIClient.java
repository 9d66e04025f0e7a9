/*
 * Client for the fielco-auth service that requests, reads, updates and invalidates access-token
 * sessions and checks client versions. Every method follows one path: join
 * getApiUrl("fielco-auth") with a command, add the two API-key headers from the inherited
 * TrackingInfo, then let HttpCommunication.perform send the request and map the reply to the given
 * class. That TrackingInfo is shared state. The two session getters write the session, user and
 * device ids back into it and into the log4j ThreadContext of the calling thread.
 */
package py.com.fielco.auth.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvavia.michi.bean.TrackingInfo;
import com.welvavia.michi.client.MichiBaseClient;
import com.welvavia.michi.communication.HttpCommunication;
import com.welvavia.michi.communication.Request;
import com.welvavia.michi.devices.bean.Dispositivo;
import com.welvavia.michi.exception.APIClientException;

import org.apache.logging.log4j.ThreadContext;

import py.com.fielco.auth.bean.ClientVersion;
import py.com.fielco.auth.bean.Session;
import py.com.welvavia.utils.SHAUtil;

public class AuthAPIClient extends MichiBaseClient {

	/**
	 * Instancia un nuevo AuthAPIClient con la informacion de conexion especificada
	 * en el Objeto TrackingInfo.
	 *
	 * @param trackingInfo Un TrackingInfo con la informacion de conexion del servidor
	 */
	public AuthAPIClient(TrackingInfo trackingInfo) {
		super(trackingInfo);
	}

	/**
	 * Builds the sign from the raw password as sha2 of nroDocumento, sha1(password), tstamp and
	 * sharedSecret joined with colons, so only hashes of the password reach the request. Argument
	 * order matters in the delegated call: ssign fills the vsign slot and the computed hash fills
	 * the sign slot.
	 */
	public Session requestAccessToken(
		String deviceId,
		String authType,
		String authVersion,
		String clientType,
		String clientVersion,
		String tstamp,
		String nroDocumento,
		Integer paisDocumento,
		Integer tipoDocumento,
		String password,
		String sharedSecret,
		String ssign,
		String nroCedula
	) throws APIClientException {
		return this.requestAccessToken(
			deviceId,
			authType,
			authVersion,
			clientType,
			clientVersion,
			tstamp,
			nroDocumento,
			paisDocumento,
			tipoDocumento,
			ssign,
			SHAUtil.sha2(
				String.join(
					":",
					nroDocumento,
					SHAUtil.sha1(password),
					tstamp,
					sharedSecret
				)
			),
			nroCedula

		);
	}

	/**
	 * Autentica al cliente en el servidor de Michi.
	 *
	 * @return Información sobre la autenticación exitosa.
	 * @throws APIClientException
	 */
	public Session requestAccessToken(
		String deviceId,
		String authType,
		String authVersion,
		String clientType,
		String clientVersion,
		String tstamp,
		String nroDocumento,
		Integer paisDocumento,
		Integer tipoDocumento,
		String vsign,
		String sign,
		String nroCedula
	) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "access-token/v2/request";

		Request request = new Request(getTrackingInfo());
		// String.valueOf turns a null paisDocumento or tipoDocumento into the text null rather
		// than leaving the parameter out.
		request
			.setUrl(url + command)
			.setMethod(Request.Method.POST)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addParam("device_id", deviceId)
			.addParam("auth_type", authType)
			.addParam("auth_version", authVersion)
			.addParam("client_type", clientType)
			.addParam("client_version", clientVersion)
			.addParam("tstamp", tstamp)
			.addParam("nro_doc", nroDocumento)
			.addParam("pais_doc",String.valueOf(paisDocumento))
			.addParam("tipo_doc",String.valueOf(tipoDocumento))
			.addParam("vsign", vsign)
			.addParam("sign", sign);

		// When the two numbers differ, ignoring case, nroDocumento is sent as nro_cedula and
		// nroCedula as ruc_empresa; otherwise only nro_cedula is sent. For example, 1234567 and
		// 80012345 give nro_cedula=1234567 and ruc_empresa=80012345. nroDocumento must not be null
		// here.
		if (!nroDocumento.equalsIgnoreCase(nroCedula)) {
			request.addParam("nro_cedula", nroDocumento);
			request.addParam("ruc_empresa", nroCedula);
		} else {
			request.addParam("nro_cedula", nroCedula);
		}

		return (Session)HttpCommunication.perform(request, Session.class);
	}

	/**
	 * Invalida el access token recibido en el servicio.
	 *
	 * @param accessToken String generado por el servicio de Autenticación.
	 * @return Información sobre la autenticación exitosa.
	 * @throws APIClientException
	 */
	public Session invalidateAccessToken(String accessToken) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "access-token/invalidate";

		Request request = new Request(getTrackingInfo());
		// Here the token travels in the X-RshkMichi-AccessToken header, while the session calls
		// pass it through addPathParam.
		request
			.setUrl(url + command)
			.setMethod(Request.Method.POST)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addHeader("X-RshkMichi-AccessToken", accessToken);

		return (Session)HttpCommunication.perform(request, Session.class);
	}

	/**
	 * Recupera una sesion usando el access token recibido
	 * @param accessToken Access token de sesión
	 * @return La sesión asociada al access token.
	 * @throws APIClientException
	 */
	public Session getSession(String accessToken) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "session";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.GET)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addPathParam(0, accessToken);

		// If perform throws, the method leaves before the tracking info or ThreadContext is
		// touched.
		Session session = (Session)HttpCommunication.perform(request, Session.class);

		// Concatenating with an empty string makes the stored id non-null even when getSessionId
		// returns null, so the empty-string fallback can only apply to user and device.
		getTrackingInfo().setSessionId(session.getSessionId()+"");
		getTrackingInfo().setUserId(session.getUserValue());
		// These ThreadContext entries stay on this thread after the method returns, so later log
		// lines carry them.
		ThreadContext.put("session", getTrackingInfo().getSessionId() != null ? getTrackingInfo().getSessionId() : "");
		ThreadContext.put("user", getTrackingInfo().getUserId() != null ? getTrackingInfo().getUserId() : "");
		try{
			// Converts the untyped device entry into a Dispositivo through a JSON round trip. A
			// missing entry, a null infoAdicional or an unmappable shape throws inside the try,
			// and the device id then keeps its earlier value.
			Dispositivo device = new ObjectMapper().readValue(new ObjectMapper().writeValueAsString(session.getInfoAdicional().get("device")),Dispositivo.class);
			getTrackingInfo().setDeviceId(device.getIdDispositivo());
			ThreadContext.put("device", getTrackingInfo().getDeviceId() != null ? getTrackingInfo().getDeviceId() : "");
		}catch(Exception e){
			// la información del dispositivo es opcional
		}

		return session;
	}

	/**
	 * Same flow and same tracking-info side effects as getSession, but against session/limited.
	 */
	public Session getLimitedSession(String accessToken) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "session/limited";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.GET)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addPathParam(0, accessToken);

		Session session = (Session)HttpCommunication.perform(request, Session.class);

		getTrackingInfo().setSessionId(session.getSessionId()+"");
		getTrackingInfo().setUserId(session.getUserValue());
		ThreadContext.put("session", getTrackingInfo().getSessionId() != null ? getTrackingInfo().getSessionId() : "");
		ThreadContext.put("user", getTrackingInfo().getUserId() != null ? getTrackingInfo().getUserId() : "");
		try{
			Dispositivo device = new ObjectMapper().readValue(new ObjectMapper().writeValueAsString(session.getInfoAdicional().get("device")),Dispositivo.class);
			getTrackingInfo().setDeviceId(device.getIdDispositivo());
			ThreadContext.put("device", getTrackingInfo().getDeviceId() != null ? getTrackingInfo().getDeviceId() : "");
		}catch(Exception e){
			// la información del dispositivo es opcional
		}

		return session;
	}

	public ClientVersion getClientVersion(String clientType, String clientVersion) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "client-version";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.GET)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addParam("client_type", clientType)
			.addParam("client_version", clientVersion);

		return (ClientVersion)HttpCommunication.perform(request, ClientVersion.class);
	}

	/**
	 * Sends a PUT to the same session command as getSession, but it leaves the tracking info and
	 * ThreadContext unchanged.
	 */
	public Session updateSessionCustomerData(String accessToken) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "session";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.PUT)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addPathParam(0, accessToken);

		return (Session)HttpCommunication.perform(request, Session.class);
	}

	public void checkVersion(String clientType, String clientVersion) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "check-version";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.POST)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addParam("client_type", clientType)
			.addParam("client_version", clientVersion);

		// The reply is read as a String and discarded, so the caller learns the outcome only from
		// whether an APIClientException is thrown.
		HttpCommunication.perform(request, String.class);
	}

	/**
	 * claveEnSha1 is sent unchanged as a path parameter, so any hashing must happen in the caller.
	 */
	public void validarClaveTransaccional(String claveEnSha1, String accessToken) throws APIClientException {
		String url = getApiUrl("fielco-auth");
		String command = "session/validar_clave_transaccional/";

		Request request = new Request(getTrackingInfo());
		request
			.setUrl(url + command)
			.setMethod(Request.Method.POST)
			.addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
			.addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
			.addHeader("X-RshkMichi-AccessToken", accessToken)
			.addPathParam(0, claveEnSha1);

		// No response class is given and nothing is returned, so a failure reaches the caller only
		// as an APIClientException.
		HttpCommunication.perform(request, null);
	}
}
