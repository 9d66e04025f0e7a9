/*
 * Collects authentication error codes as string constants, so every place that raises or compares
 * an error uses one shared value. Most of them fall between a1000 and a1200.
 */
package py.com.fielco.auth.constants;

public class AuthErrorConstants {
	public static final String ERROR_INVALID_SSIGN = "a1000";
	public static final String ERROR_INVALID_CREDENTIALS = "a1010";
	public static final String ERROR_LOGIN = "a1011";
	public static final String ERROR_FIRST_ACCESS = "a1013";
	public static final String ERROR_INVALID_ACCESS_TOKEN_FORMAT = "a1020";
	public static final String ERROR_INVALID_ACCESS_TOKEN = "a1030";
	public static final String ERROR_INVALID_CLIENT_VERSION_TYPE = "a1040";
	public static final String ERROR_USER_BLOKED = "a1050";
	public static final String ERROR_INACTIVE_CLIENT_VERSION = "a1060";
	public static final String ERROR_INVALID_SESSION = "a1100";
	public static final String CUSTOMER_INFO_NOTFOUND = "a1110";
	public static final String CUSTOMER_INFO_NOTVALID = "a1120";
	public static final String ERROR_SESSION_ACTIVA = "a1200";

	/**
	 * Unlike the codes above, this one lies outside the a1000 series.
	 */
	public static final String ERROR_CLAVE_TRANSACCIONAL_INVALIDA = "a0002";
}
