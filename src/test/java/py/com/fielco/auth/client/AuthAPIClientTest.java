/*
 * Exercises AuthAPIClient against a local HTTP server that is started once per class from a JSON
 * data file, with a fresh client for every test. Most tests log in through a shared helper, call
 * one client method, and check both a successful result and the error code of a failing call.
 * assertTracked checks that reading a session copies its id, user and device into the client's
 * TrackingInfo and into the log4j ThreadContext.
 */
package py.com.fielco.auth.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static py.com.fielco.auth.constants.AuthErrorConstants.*;

import com.sun.net.httpserver.HttpServer;
import com.welvavia.michi.bean.TrackingInfo;
import com.welvavia.michi.exception.APIClientException;

import java.io.IOException;
import java.util.Map;

import org.apache.logging.log4j.ThreadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import py.com.fielco.auth.bean.ClientVersion;
import py.com.fielco.auth.bean.Session;
import py.com.welvavia.utils.SHAUtil;
import stubs.FielcoAuthServer;

class AuthAPIClientTest {
	private static HttpServer server;
	private AuthAPIClient client;

	@BeforeAll
	static void startServer() throws IOException {
		// Port 0 lets the system pick a free port; newClient reads back the bound port. The data
		// file path is resolved against the working directory.
		server = FielcoAuthServer.start(0, "stubs/fielco-auth.json");
	}

	@AfterAll
	static void stopServer() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		server.stop(0);
	}

	@BeforeEach
	void newClient() {
		client = new AuthAPIClient(new TrackingInfo("http://localhost:" + server.getAddress().getPort() + "/", "api-key", "caller-api-key"));
		// Clears values left by an earlier test on the same thread, so assertTracked cannot pass
		// on stale ThreadContext entries.
		ThreadContext.clearAll();
	}

	/**
	 * Device "device-1", timestamp "1700000000" and document "1234567" are fixed, and
	 * assertTracked expects exactly these. Only the password and the last argument vary;
	 * requestAccessToken checks that a RUC given last comes back as ruc_empresa.
	 */
	private Session login(String password, String nroCedula) throws APIClientException {
		return client.requestAccessToken("device-1", "password", "2", "android", "2.0.0", "1700000000",
			"1234567", 600, 1, password, "secreto-compartido", null, nroCedula);
	}

	/**
	 * Fails the test if the call does not throw APIClientException, and otherwise returns that
	 * exception's code for comparison with AuthErrorConstants.
	 */
	private static String errorCode(Executable call) {
		return assertThrows(APIClientException.class, call).getCode();
	}

	/**
	 * The Long session id is compared through String.valueOf, because TrackingInfo holds it as a
	 * String.
	 */
	private void assertTracked(Session session) {
		TrackingInfo trackingInfo = client.getTrackingInfo();
		assertEquals(String.valueOf(session.getSessionId()), trackingInfo.getSessionId());
		assertEquals("1234567", trackingInfo.getUserId());
		assertEquals("device-1", trackingInfo.getDeviceId());
		assertEquals(trackingInfo.getSessionId(), ThreadContext.get("session"));
		assertEquals("1234567", ThreadContext.get("user"));
		assertEquals("device-1", ThreadContext.get("device"));
	}

	@Test
	void requestAccessToken() throws APIClientException {
		assertNotNull(login("clave1234", "1234567").getAccessToken());
		assertEquals(ERROR_INVALID_CREDENTIALS, errorCode(() -> login("otra", "1234567")));
		assertEquals("80012345-6", login("clave1234", "80012345-6").getInfoAdicional().get("ruc_empresa"));
	}

	@Test
	void getSession() throws APIClientException {
		Session session = client.getSession(login("clave1234", "1234567").getAccessToken());
		assertTracked(session);
		assertEquals(ERROR_INVALID_ACCESS_TOKEN, errorCode(() -> client.getSession("desconocido")));
	}

	@Test
	void getLimitedSession() throws APIClientException {
		assertTracked(client.getLimitedSession(login("clave1234", "1234567").getAccessToken()));
	}

	@Test
	void updateSessionCustomerData() throws APIClientException {
		Session session = client.updateSessionCustomerData(login("clave1234", "1234567").getAccessToken());
		assertEquals("Ana", ((Map<?, ?>) session.getInfoAdicional().get("cliente")).get("nombre"));
		// Unlike getSession and getLimitedSession, this call leaves the tracking session id unset
		// on a fresh client.
		assertNull(client.getTrackingInfo().getSessionId());
	}

	@Test
	void invalidateAccessToken() throws APIClientException {
		String accessToken = login("clave1234", "1234567").getAccessToken();
		client.invalidateAccessToken(accessToken);
		// The same token that worked before invalidation is now rejected as an invalid access
		// token.
		assertEquals(ERROR_INVALID_ACCESS_TOKEN, errorCode(() -> client.getSession(accessToken)));
	}

	@Test
	void getClientVersion() throws APIClientException {
		ClientVersion clientVersion = client.getClientVersion("android", "1.0.0");
		assertEquals("1.0.0", clientVersion.getClientVersion());
		// An inactive version comes back as data with active false rather than as an error.
		// checkVersion throws ERROR_INACTIVE_CLIENT_VERSION for the same version.
		assertEquals(false, clientVersion.getActive());
		assertEquals(ERROR_INVALID_CLIENT_VERSION_TYPE, errorCode(() -> client.getClientVersion("ios", "1.0.0")));
	}

	@Test
	void checkVersion() throws APIClientException {
		client.checkVersion("android", "2.0.0");
		assertEquals(ERROR_INACTIVE_CLIENT_VERSION, errorCode(() -> client.checkVersion("android", "1.0.0")));
	}

	@Test
	void validarClaveTransaccional() throws APIClientException {
		String accessToken = login("clave1234", "1234567").getAccessToken();
		// The client receives the SHA-1 hex digest of the key, not the key itself.
		client.validarClaveTransaccional(SHAUtil.sha1("4321"), accessToken);
		assertEquals(ERROR_CLAVE_TRANSACCIONAL_INVALIDA, errorCode(() -> client.validarClaveTransaccional(SHAUtil.sha1("0000"), accessToken)));
	}
}
