/*
 * Holds the default company document type and origin codes and cannot be instantiated.
 */
package py.com.fielco.auth.constants;

public class AuthConstants {
    public static final Integer EMPRESA_TIPO_DOCUMENTO_DEFAULT = 20;
    public static final Integer EMPRESA_ORIGEN_DOCUMENTO_DEFAULT = 600;

    private AuthConstants() {}
}
