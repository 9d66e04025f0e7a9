/*
 * Runs one complete session against the auth API from the command line. It checks the client
 * version, requests an access token and reads the session back. It then builds the client record,
 * validates a transactional key and invalidates the token. Any APIClientException at any step
 * skips the remaining calls and ends the process.
 */
package py.com.fielco.auth.example;

import com.welvavia.michi.bean.TrackingInfo;
import com.welvavia.michi.exception.APIClientException;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.auth.client.AuthAPIClient;
import py.com.fielco.auth.helper.AuthHelper;
import py.com.fielco.cbapi.bean.FielcoCliente;
import py.com.welvavia.utils.SHAUtil;

/**
 * Arguments: server URL, document number, password, shared secret, transactional key and,
 * optionally, a company RUC.
 */
public class AuthExample {
	public static void main(String[] args) {
		// Only the server base URL comes from the command line; both key arguments are fixed
		// literals.
		AuthAPIClient client = new AuthAPIClient(new TrackingInfo(args[0], "example-api-key", "example-caller-api-key"));
		try {
			// Runs first, so an inactive client version fails before any token is requested.
			client.checkVersion("android", "2.0.0");
			// args[1] supplies the document number. The last argument is args[5] only when at
			// least six arguments are given; with five arguments the document number is passed
			// there too.
			Session session = client.requestAccessToken("example-device", "password", "2", "android", "2.0.0",
				String.valueOf(System.currentTimeMillis()), args[1], 600, 1, args[2], args[3], null, args.length > 5 ? args[5] : args[1]);
			session = client.getSession(session.getAccessToken());
			System.out.println("Sesión " + session.getSessionId() + ": " + session.getInfoAdicional());
			FielcoCliente cliente = AuthHelper.getClienteBySession(session);
			System.out.println("Usuario " + session.getUserValue() + ", cliente " + cliente.getNombre() + " " + cliente.getApellido());
			// args[4] is sent only as its SHA-1 hex digest; a wrong key throws and exits through
			// the catch.
			client.validarClaveTransaccional(SHAUtil.sha1(args[4]), session.getAccessToken());
			// The session is not usable after this, as the invalidateAccessToken test asserts.
			client.invalidateAccessToken(session.getAccessToken());
			System.out.println("Sesión cerrada");
		} catch (APIClientException e) {
			// Prints the server's error code and exits with status 1, so a calling script sees the
			// failure.
			System.out.println("Error " + e.getCode() + ": " + e.getMessage());
			System.exit(1);
		}
	}
}
