/*
 * Checks in-app billing data against an RSA public key embedded as a Base64 X.509 string.
 * loadPublicKey builds the key, and verifySignature checks a Base64 signature over the data with
 * SHA1withRSA. Decoding, key and signature failures are logged and returned as false. A missing
 * algorithm is rethrown unchecked.
 */
package com.aldatra.billing;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

class Security {
    public static PublicKey loadPublicKey() throws IOException {
        try {
            // Flag 0 is Base64.DEFAULT. A malformed key spec reaches the caller as an IOException
            // carrying the logged message.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApkt8DOuORxx6HdWphFT/EJRUGDjfjNZHhzCE8+/Zs2jh16g/K9foyngOwo08fzYLiK/VRoofP/zXvmjHp64SD5ihxXPNRIURK8MvT1VNRzBwrUvLgE5Dokj3OZyGQTr1FiJEjmFVY8+FJUn7xPhZHQloxl4OSzrkWS8FpzOHNwD6u1v1/Onxc4jeeDgBmCYVx8b3TLiq8Cup0S8IXoxA6wA4LlZYO5X3zj6WfdlfXszwXZIli2JI0AFUDRNeBvc68mqnk5N7JXfK+1qTPtz0FDvf6v5vjYn9loLauLJrNzMUq/mRUqW0ct1t61iVXKfHTcj5Zh6gKZg++RwxBYDhWQIDAQAB", 0)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String message = "Invalid key specification: " + e;
            Log.w("IABUtil/Security", message);
            throw new IOException(message);
        }
    }

    public static Boolean verifySignature(PublicKey publicKey, String signedData, String signatureBase64) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signatureBase64, 0);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            // Malformed signature text yields false instead of an exception.
            return Boolean.FALSE;
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            // getBytes uses the platform default charset, so the string must encode to exactly the
            // bytes that were signed.
            signature.update(signedData.getBytes());
            if (!signature.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed...");
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (NoSuchAlgorithmException e) {
            // A platform without SHA1withRSA is treated as unrecoverable instead of as a failed
            // check.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            return Boolean.FALSE;
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
            return Boolean.FALSE;
        }
    }
}
