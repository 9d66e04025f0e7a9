// Stand-in for the fielco-auth server: users and client versions from a JSON data file, sessions in memory.
package stubs;

import static py.com.fielco.auth.constants.AuthErrorConstants.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvavia.michi.exception.APIClientException;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import py.com.fielco.auth.bean.Session;
import py.com.welvavia.utils.SHAUtil;

public class FielcoAuthServer {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final JsonNode data;
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();
	private final AtomicLong sessionIds = new AtomicLong();

	private FielcoAuthServer(JsonNode data) {
		this.data = data;
	}

	public static HttpServer start(int port, String dataFile) throws IOException {
		FielcoAuthServer stub = new FielcoAuthServer(MAPPER.readTree(new File(dataFile)));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/fielco-auth/", stub::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("http://localhost:" + server.getAddress().getPort() + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String query = method.equals("GET") ? exchange.getRequestURI().getRawQuery()
			: new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		String route = exchange.getRequestURI().getPath().substring("/fielco-auth/".length());
		String token = exchange.getRequestHeaders().getFirst("X-RshkMichi-AccessToken");
		int status = 200;
		Object answer;
		try {
			answer = answer(method, route, params, token);
		} catch (APIClientException e) {
			status = 400;
			answer = Map.of("code", e.getCode(), "message", e.getMessage());
		}
		byte[] body = answer == null ? new byte[0] : MAPPER.writeValueAsBytes(answer);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private Object answer(String method, String route, Map<String, String> params, String token) throws APIClientException {
		switch (route) {
			case "access-token/v2/request":
				return login(params);
			case "access-token/invalidate":
				session(token);
				return sessions.remove(token);
			case "client-version":
				return Map.of("clientType", params.get("client_type"), "clientVersion", params.get("client_version"),
					"active", active(params.get("client_type"), params.get("client_version")));
			case "check-version":
				if (!active(params.get("client_type"), params.get("client_version"))) {
					throw new APIClientException(ERROR_INACTIVE_CLIENT_VERSION, "Versión de cliente inactiva");
				}
				return null;
		}
		if (route.startsWith("session/validar_clave_transaccional/")) {
			String clave = data.path("users").path(session(token).getUserValue()).path("claveTransaccional").asText();
			if (!SHAUtil.sha1(clave).equals(route.substring(route.lastIndexOf('/') + 1))) {
				throw new APIClientException(ERROR_CLAVE_TRANSACCIONAL_INVALIDA, "Clave transaccional inválida");
			}
			return null;
		}
		Session session = session(route.substring(route.lastIndexOf('/') + 1));
		if (method.equals("PUT")) {
			session.getInfoAdicional().put("cliente", data.path("users").path(session.getUserValue()).get("cliente"));
		}
		return session;
	}

	private Session login(Map<String, String> params) throws APIClientException {
		String nroDoc = params.get("nro_doc");
		JsonNode user = data.path("users").path(nroDoc);
		String sign = SHAUtil.sha2(String.join(":", nroDoc, SHAUtil.sha1(user.path("password").asText()), params.get("tstamp"),
			data.path("sharedSecret").asText()));
		if (user.isMissingNode() || !sign.equals(params.get("sign"))) {
			throw new APIClientException(ERROR_INVALID_CREDENTIALS, "Credenciales inválidas");
		}
		Map<String, Object> infoAdicional = new HashMap<>();
		infoAdicional.put("cliente", user.get("cliente"));
		infoAdicional.put("cliente_id", user.path("clienteId").asText());
		infoAdicional.put("device", Collections.singletonMap("idDispositivo", params.get("device_id")));
		if (params.containsKey("ruc_empresa")) infoAdicional.put("ruc_empresa", params.get("ruc_empresa"));
		Session session = new Session();
		session.setAccessToken(UUID.randomUUID().toString());
		session.setSessionId(sessionIds.incrementAndGet());
		session.setUserValue(nroDoc);
		session.setInfoAdicional(infoAdicional);
		sessions.put(session.getAccessToken(), session);
		return session;
	}

	private Session session(String token) throws APIClientException {
		Session session = token == null ? null : sessions.get(token);
		if (session == null) throw new APIClientException(ERROR_INVALID_ACCESS_TOKEN, "Access token inválido");
		return session;
	}

	private boolean active(String clientType, String clientVersion) throws APIClientException {
		JsonNode active = data.path("clientVersions").path(clientType).path(clientVersion);
		if (!active.isBoolean()) throw new APIClientException(ERROR_INVALID_CLIENT_VERSION_TYPE, "Versión de cliente desconocida");
		return active.asBoolean();
	}
}
