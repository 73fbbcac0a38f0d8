/*
 * Reads a file from the app's dieraframes assets folder and decrypts it with AES under a
 * Base64-encoded key given at construction, returning the plain bytes.
 */
package com.priroto.hijabcouplebridalphotoeditor.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DecryptImage {
    private Context context;
    private String key;

    public DecryptImage(Context context,String key) {
        this.context = context;
        this.key = key;
    }

    /**
     * Returns null when the asset cannot be opened or decryption fails, because those exceptions
     * are only printed; synchronized, so concurrent calls run one at a time.
     */
    public synchronized byte[] getByte(String imageName){
        byte[] loaded = null;
        // A malformed Base64 key throws here, outside the try, and a decoded length that is not an
        // AES key size fails later in init.
        SecretKey secretKey = new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), 0, Base64.decode(key, Base64.DEFAULT).length, "AES");
        try {
            AssetManager assetManager = context.getAssets();
            InputStream in = null;
            in = assetManager.open("dieraframes/" + imageName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            loaded = cipher.doFinal(buffer);
        } catch (NoSuchAlgorithmException | IllegalBlockSizeException | InvalidKeyException | IOException | BadPaddingException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return loaded;
    }
}
