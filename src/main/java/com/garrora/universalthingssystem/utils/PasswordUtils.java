/*
 * Stores and reads the remembered password under one preference key; put writes the value and get
 * reverses it. key() creates the AndroidKeyStore AES key on first use and loads it later, so both
 * directions use the same key.
 */
package com.garrora.universalthingssystem.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 记住的密码，存于 SPUtils 的 "password"。
 * API 23 起以 AndroidKeyStore 中的 AES 密钥（AES/GCM）加密，存 Base64(IV + 密文)；更低版本照旧存明文。
 * 空串照原样存取；加密不成时存空串（不记住）；解不开的值（加密前存下的明文）照原样读出。
 */
public class PasswordUtils {

    private static final String KEY_ALIAS = "password";

    public static void put(String password) {
        // Empty passwords skip encryption so get's empty check returns them unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || password.isEmpty()) {
            SPUtils.putString("password", password);
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the keystore cipher generates a fresh random IV for each
            // encryption.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // The layout is IV followed by ciphertext with the 16-byte GCM tag at the end. A
            // 6-character ASCII password gives 12 + 6 + 16 = 34 bytes, or 48 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            SPUtils.putString("password", Base64.encodeToString(out, Base64.NO_WRAP));
        } catch (Exception e) {
            // On any failure, such as an unavailable keystore, the stored value is overwritten
            // with "".
            SPUtils.putString("password", "");
        }
    }

    public static String get() {
        String stored = SPUtils.getString("password");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || StringUtils.isEmpty(stored)) {
            return stored;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read back as the IV, matching the IV length the keystore
            // generates for GCM; the 128-bit tag length matches the tag appended on encryption.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // This also catches a Base64 decode failure and a tag mismatch.
            return stored;
        }
    }

    private static SecretKey key() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded, with a null parameter, before it can be
        // queried.
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The block mode and padding must agree with "AES/GCM/NoPadding", or Cipher.init
            // rejects the key.
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        }
        // Keystore entries take no password, so null is passed.
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }
}
