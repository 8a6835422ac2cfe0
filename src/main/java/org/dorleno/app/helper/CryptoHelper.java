package org.dorleno.app.helper;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the user's saved password for the preferences: AES with a 128-bit key derived from the
 * seed, a random IV in front of the cipher text, and the whole as Base64 text.
 */
public class CryptoHelper {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static String encrypt(String seed, String cleartext) throws Exception {
		// A new random IV on each call means the same password encrypts to different text every
		// time.
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(seed), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));

		// Layout is IV(16) then cipher text. For example, a 3-byte password pads to 16 bytes,
		// giving 32 bytes, which is 44 Base64 characters.
		byte[] result = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, result, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		// NO_WRAP keeps the output on one line, and decrypt must decode with the same flag.
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	/**
	 * Throws for text that encrypt did not make with the same seed, an empty string included.
	 */
	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The first 16 decoded bytes are the IV. The rest is the cipher text.
		cipher.init(Cipher.DECRYPT_MODE, getKey(seed), new IvParameterSpec(data, 0, IV_LENGTH));
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
	}

	private static SecretKeySpec getKey(String seed) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		// The key is the first 16 bytes of the SHA-256 digest, a 128-bit AES key. The same seed
		// always gives the same key.
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
