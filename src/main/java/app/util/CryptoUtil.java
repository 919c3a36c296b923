/*
 * Converts between byte arrays and uppercase hex text, and encrypts or decrypts with AES in ECB
 * mode with PKCS5 padding. encrypt turns UTF-8 text into ciphertext hex through encryptBytes and
 * toHex. decrypt reverses this through hexToBytes, decryptBytes and a UTF-8 decode. Both byte
 * methods build the key with createKey from the same key text, so only equal key text round-trips.
 * The byte methods print failures and return null instead of throwing.
 */
package app.util;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtil {
    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(bytes.length * 2);

        for(int i = 0; i < bytes.length; ++i) {
            String hex;
            // Masking with 255 makes the byte unsigned, so -1 becomes ff; a single digit gets a
            // leading zero, so 10 becomes 0a.
            if ((hex = Integer.toHexString(bytes[i] & 255)).length() == 1) {
                buffer.append("0");
            }

            buffer.append(hex);
        }

        // Two hex digits per byte, e.g. {10, -1} gives 0AFF.
        return buffer.toString().toUpperCase();
    }

    // Pads with '0' or cuts the key text to 32 bytes
    public static SecretKeySpec createKey(String key) {
        if (key == null) {
            key = "";
        }

        // A null key becomes all '0'; e.g. abc becomes abc followed by 29 zeros, and ASCII text of
        // 32 characters encodes to a 32-byte key.
        StringBuffer buffer = new StringBuffer(32);
        buffer.append(key);

        while(buffer.length() < 32) {
            buffer.append("0");
        }

        if (buffer.length() > 32) {
            buffer.setLength(32);
        }

        byte[] keyBytes = null;

        try {
            keyBytes = buffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new SecretKeySpec(keyBytes, "AES");
    }

    public static String decrypt(String hex, String key) {
        byte[] data = null;

        try {
            data = hexToBytes(hex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] plain;
        if ((plain = decryptBytes(data, key)) == null) {
            return null;
        } else {
            String text = null;

            try {
                text = new String(plain, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return text;
        }
    }

    public static byte[] decryptBytes(byte[] data, String key) {
        try {
            SecretKeySpec spec = createKey(key);
            // Mode 2 is decryption; a wrong key or malformed ciphertext makes doFinal throw, and
            // the catch returns null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, spec);
            byte[] result = cipher.doFinal(data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String text, String key) {
        byte[] data;
        try {
            data = text.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        // PKCS5 pads to whole 16-byte blocks, so 5 bytes of text give 16 bytes and 32 hex
        // characters, while 16 bytes give 32 bytes.
        String hex = toHex(encryptBytes(data, key));

        return hex;
    }

    public static byte[] encryptBytes(byte[] data, String key) {
        try {
            SecretKeySpec spec = createKey(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(1, spec);
            byte[] result = cipher.doFinal(data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 2) {
            hex = hex.toLowerCase();
            // Odd-length input drops its last character; e.g. 0aff gives {10, -1}, and input
            // shorter than two characters gives an empty array.
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];

            for(int i = 0; i < length; ++i) {
                int value = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
                bytes[i] = (byte)(value & 255);
            }

            return bytes;
        } else {
            return new byte[0];
        }
    }
}
