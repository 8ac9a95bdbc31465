package de.jalmetix.utils;

import android.provider.Settings;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * encodes/decodes Texts with AES algorithm
 *
 */
public class AESCrypt {
	
    private static final String ALGORITHM = "AES";
    

    /**
     * decrypt data of type String
     * @param valueToDecrypt data for decryption
     * @return decrypted data
     * @throws Exception
     */
    public static String decrypt(String valueToDecrypt) throws Exception {
        
    	// The key is derived from ANDROID_ID on every call, so text encrypted here decrypts only
    	// where the same ID is reported.
    	Key key = generateKey();
    	Cipher c = Cipher.getInstance(ALGORITHM);
    	c.init(Cipher.DECRYPT_MODE, key);
    	// Expects Base64 as produced by encrypt(). The line breaks that Base64.DEFAULT inserts are
    	// accepted by decode.
    	byte[] decordedValue = Base64.decode(valueToDecrypt, Base64.DEFAULT);
    	byte[] decValue = c.doFinal(decordedValue);

    	return new String(decValue, "utf-8");
    }

    /**
     * encrypt data of type String
     * @param valueToEnc data for encryption
     * @return encrypted data
     * @throws Exception
     */
    public static String encrypt(String valueToEnc) throws Exception {
        
    	Key key = generateKey();

    	Cipher c = Cipher.getInstance(ALGORITHM);
    	c.init(Cipher.ENCRYPT_MODE, key);
    	
    	byte[] encryptedBytes = c.doFinal(valueToEnc.getBytes("utf-8"));
    	return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }
    
    /**
     * generate AES key with current android_id as secret key
     * @return generated AES key
     * @throws Exception
     */
    private static Key generateKey() throws Exception {
    	String salt = Settings.Secure.getString(ScarpedApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// Cipher.init rejects AES keys that are not 16, 24 or 32 bytes long, so the ID string's
		// byte length decides whether both methods work.
		Key key = new SecretKeySpec(salt.getBytes(), ALGORITHM);
        return key;
    }


}
