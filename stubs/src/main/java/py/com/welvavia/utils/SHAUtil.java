// Stand-in for the maker's SHAUtil: lower-case hex SHA digests of a string's UTF-8 bytes.
package py.com.welvavia.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class SHAUtil {
	public static String sha1(String text) { return DigestUtils.sha1Hex(text); }
	public static String sha2(String text) { return DigestUtils.sha256Hex(text); }
}
