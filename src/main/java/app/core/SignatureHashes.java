package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Signing certificate hash utilities.
 */
public final class SignatureHashes {

    /**
     * Returns the lowercase hex SHA-1 digest of the certificate, 40 characters for its 20 bytes.
     */
    public static String sha1Hex(Signature signature) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA");
        digest.update(signature.toByteArray());
        byte[] bytes = digest.digest();

        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 maps negative bytes into 0 to 255, so -1 prints "ff". A single
            // digit gets a leading zero, so 10 prints "0a".
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }

        return builder.toString();
    }

    public static ArrayList getSigningSha1s(Context context, String packageName) {
        Signature[] apkContentsSigners;
        ArrayList hashes = new ArrayList();

        try {
            // With several signers the current set is used. Otherwise the signing history is used,
            // which can include earlier certificates.
            SigningInfo signingInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            if (signingInfo.hasMultipleSigners()) {
                apkContentsSigners = signingInfo.getApkContentsSigners();
            } else {
                apkContentsSigners = signingInfo.getSigningCertificateHistory();
            }

            for (Signature signature : apkContentsSigners) {
                hashes.add(sha1Hex(signature));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
            // An unknown package or an unavailable digest yields an empty list, never a partial
            // one.
            return new ArrayList<>();
        }

        return hashes;
    }
}
