package cnc.cad.validsdk;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEnc {
    /**
     * Decrypt a data source
     *
     * @param ivStr  IV is used to decrypt the offset(padding to 16bytes)
     * @param keyStr the secret key used to decrypt
     * @return decrypted data
     */
    static public String decryptAppkey(String dataSrc, String ivStr, String keyStr, String aesMode) {
        try {
            //hex string --> byte[]
            byte[] encryptedData = EncodeUtils.fromHex(dataSrc);
            if (null == encryptedData) return "";

            //create a secret key
            StringBuffer IV = new StringBuffer(ivStr);
            int v = IV.length();
            String tmp = "";
            int cnt = 16 - v;
            for (int i = 0; i < cnt; i++) {
                tmp += "0";
            }
            IV.append(tmp);
            IvParameterSpec ivspec = new IvParameterSpec(IV.toString().getBytes());
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");

            //init cipher and decrypt it
            Cipher cipher = Cipher.getInstance(aesMode);
            cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
            byte[] decrypted = cipher.doFinal(encryptedData);

            return new String(decrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encrypt a data source
     *
     * @param ivStr  iv is used to encrypt the offset(padding to 16bytes)
     * @param keyStr the secret key used to encrypt
     * @return encrypted data
     */
    static public String encryptAppkey(String dataSrc, String ivStr, String keyStr, String aesMode) {
        try {
            //create a secret key
            StringBuffer IV = new StringBuffer(ivStr);
            int v = IV.length();
            String tmp = "";
            int cnt = 16 - v;
            for (int i = 0; i < cnt; i++) {
                tmp += "0";
            }
            IV.append(tmp);
            IvParameterSpec ivspec = new IvParameterSpec(IV.toString().getBytes());
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");

            //init cipher and encrypt it to HexString
            Cipher cipher = Cipher.getInstance(aesMode);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
            byte[] encrypted = cipher.doFinal(dataSrc.getBytes("UTF-8"));
            return EncodeUtils.toHex(encrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return "";
    }
}
