/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, carrying the ciphertext as
 * upper-case hex. encryptToHex turns the text into UTF-8 bytes, runs them through encrypt, then
 * bytesToHex. decryptHex runs the reverse: hexToBytes, then decrypt, then a UTF-8 decode. encrypt
 * and decrypt both derive the key through buildAesKey, so any key string, null included, becomes a
 * 32-character key. Failures in the cipher steps are printed and come back as null rather than as
 * an exception.
 */
package app.util;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Java、Android实现AES/ECB/PKCS5Padding加密
 */
public abstract class AesCipherUtils {

  /**
   * 返回Hex字符串
   * @param  bytes
   * @return String
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuffer md5str = new StringBuffer();

    // 把数组每一字节换成16进制连成字符串
    int digital;

    for (int i = 0; i < bytes.length; i++) {
      digital = bytes[i];

      // Java bytes are signed, so 0xFF arrives as -1 and becomes 255 here.
      if (digital < 0) {
        digital += 256;
      }

      // The leading zero keeps every byte at two characters, which hexToBytes relies on when it
      // splits pairs. For example, byte 0x0A gives "a", padded to "0a", and upper-cased at the end
      // to "0A".
      if (digital < 16) {
        md5str.append("0");
      }
      md5str.append(Integer.toHexString(digital));
    }

    return md5str.toString().toUpperCase();
  }


  /**
   * Appends the key once, then pads with "0" up to 32 characters, and cuts anything longer to 32.
   * For example, "abc" becomes "abc" followed by 29 zeros. A null key is treated as empty and
   * becomes 32 zeros.
   */
  private static SecretKeySpec buildAesKey(String key) {
    if(key==null) key = "";

    StringBuffer keyEx = new StringBuffer(32); // 补位
    do {
      keyEx.append(key);
      // After the first pass the key is replaced by "0", so later loop passes only add padding.
      key = "0";
    }
    while (keyEx.length() < 32);
    if (keyEx.length() > 32) {
      keyEx.setLength(32);
    }

    byte[] raw = null;
    try {
      // Thirty-two ASCII characters give the 32 bytes of an AES-256 key.
      raw = keyEx.toString().getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return new SecretKeySpec(raw, "AES");
  }

  /**
   * 解密
   * @param  content 密文(Hex字符串)
   * @param  secretKey 密钥
   * @return String 原文
   */
  public static String decryptHex(String content, String secretKey) {
    byte[] data = null;
    try {
      // Bad hex throws NumberFormatException, which is printed here. data then stays null, and
      // decrypt turns that into a null result.
      data = hexToBytes(content); // 加密后的byte[]
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }
    byte[] decrypted = decrypt(data, secretKey);

    String result = null;
    if (decrypted == null) return result;
    try {
      result = new String(decrypted, "UTF-8");
    }
    catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
    }
    return result;
  }

  /**
   * 解密
   * @param  data 原始byte[]数据
   * @param  secretKey 密钥
   * @return byte[]
   */
  public static byte[] decrypt(byte[] data, String secretKey) {
    try {
      SecretKeySpec key = buildAesKey(secretKey);

      // ECB uses no IV, so init needs only the key, and the same transformation string must match
      // the one in encrypt.
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
      cipher.init(Cipher.DECRYPT_MODE, key); // 初始化

      byte[] result = cipher.doFinal(data); // 解密
      return result;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 加密 加密后转换为Hex字符串
   * @param  content 原文字符串
   * @param  secretKey 密钥
   * @return String 密文字符串
   */
  public static String encryptToHex(String content, String secretKey) {
    byte[] data = null;
    try {
      data = content.getBytes("UTF-8");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    data = encrypt(data, secretKey);
    if (data == null) return null;
    return bytesToHex(data);
  }

  /**
   * 加密
   * @param  data 原始byte[]数据
   * @param  secretKey 密钥
   * @return byte[]
   */
  public static byte[] encrypt(byte[] data, String secretKey) {
    try {
      SecretKeySpec key = buildAesKey(secretKey);
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
      cipher.init(Cipher.ENCRYPT_MODE, key); // 初始化

      byte[] result = cipher.doFinal(data); // 加密
      return result;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Null or a single character gives an empty array, and an odd trailing character is dropped. For
   * example, "0AFF" is lower-cased and split into "0a" and "ff", giving {10, -1}.
   */
  private static byte[] hexToBytes(String str) {
    if (str == null || str.length() < 2) {
      return new byte[0];
    }
    else {
      str = str.toLowerCase();
      int l = str.length() / 2;

      byte[] result = new byte[l];
      for (int i = 0; i < l; ++i) {
        String tmp = str.substring(2 * i, 2 * i + 2);
        result[i] = (byte) (Integer.parseInt(tmp, 16) & 0xFF);
      }
      return result;
    }
  }
}
