package cnc.cad.validsdk;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtils {
    /**
     * Returns the lower-case hex-string of the given bytes
     *
     * @param s the bytes to convert
     * @return hex-string
     */
    public static String toHex(byte[] s) {
        String str = "";
        for (int n = 0; n < s.length; n++) {
            String stmp = Integer.toHexString(s[n] & 0xFF);
            if (stmp.length() == 1) {
                str = str + "0" + stmp;
            } else {
                str = str + stmp;
            }
        }
        return str;
    }

    /**
     * SHA-1 digest of the UTF-8 bytes of a string
     *
     * @param buffer the string to hash
     * @return final sha1 string
     */
    static public String sha1(String buffer) {
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.update(buffer.getBytes("UTF-8"));
            String digest = EncodeUtils.toHex(crypt.digest());
            ALog.d("ValidTask", "ori:" + buffer);
            ALog.d("ValidTask", "sha1:" + digest);
            return digest;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses the hex-string into bytes
     *
     * @param hex the hex string to parse
     * @return the parsed bytes, or null for a null or empty string
     */
    public static byte[] fromHex(String hex) {
        if (null == hex || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        byte[] bytes = new byte[hex.length() / 2];
        char[] hexChars = hex.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((byte) ("0123456789ABCDEF".indexOf(hexChars[2 * i]) << 4) | (byte) ("0123456789ABCDEF"
                    .indexOf(hexChars[2 * i + 1])));
        }
        return bytes;
    }
}
