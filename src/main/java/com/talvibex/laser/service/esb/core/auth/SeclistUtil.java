package com.talvibex.laser.service.esb.core.auth;

import com.talvibex.laser.service.suppercore.SupperSysException;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs and checks texts with the keys of a Seclist. An entry whose type is a javax.crypto Mac
 * algorithm (e.g. HmacSHA256) signs with that Mac keyed by its key; any other type is taken as a
 * MessageDigest algorithm (e.g. MD5) over the text followed by the key. Signs are lowercase hex,
 * texts and keys are read as UTF-8.
 */
public class SeclistUtil {

    private static final String SYS_CODE = "ecore.ESB.CORE.SeclistUtil";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Signs a text with one entry.
     *
     * @param text  the text to sign; null is signed as ""
     * @param entry the key and algorithm
     * @return the sign as lowercase hex
     * @throws SupperSysException when the entry names no known algorithm or its key is unusable
     */
    public static String sign(String text, Seclist entry) {
        String type = entry.getSeclistType();
        if (StringUtils.isBlank(type)) {
            throw new SupperSysException(SYS_CODE + ".sign.type", "签名算法为空:" + entry.getSeclistId());
        }
        String plain = StringUtils.defaultString(text);
        String key = StringUtils.defaultString(entry.getSeclistKey());
        Mac mac;
        try {
            mac = Mac.getInstance(type);
        } catch (NoSuchAlgorithmException e) {
            mac = null;
        }
        try {
            if (mac != null) {
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), type));
                return toHex(mac.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            }
            MessageDigest digest = MessageDigest.getInstance(type);
            return toHex(digest.digest((plain + key).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SupperSysException(SYS_CODE + ".sign.ex", "签名失败:" + type + ":" + entry.getSeclistId(), e);
        }
    }

    /**
     * Adds the sign of the first entry to a text to send.
     *
     * @return the text unchanged when there is no entry, else text + "&sign=" + its sign
     */
    public static String sendAuthData(List<Seclist> list, String text) {
        if (list == null || list.isEmpty()) {
            return text;
        }
        return StringUtils.defaultString(text) + "&sign=" + sign(text, list.get(0));
    }

    /**
     * Checks a sign received with a text.
     *
     * @return false when there is no entry or no sign, else true when one entry signs the text
     *         to the given sign (hex compared without regard to case)
     */
    public static boolean checkAuthData(List<Seclist> list, String text, String sign) {
        if (list == null || list.isEmpty() || StringUtils.isBlank(sign)) {
            return false;
        }
        byte[] given = sign.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        for (Seclist entry : list) {
            if (entry == null) {
                continue;
            }
            byte[] expected = sign(text, entry).getBytes(StandardCharsets.UTF_8);
            // constant-time comparison
            if (MessageDigest.isEqual(expected, given)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Signs a reply bean with the first entry.
     *
     * @return null when there is no entry, else the sign of the bean's JSON
     */
    public static String outAuthData(List<Seclist> list, Object bean) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return sign(JsonUtil.buildNormalBinder().toJson(bean), list.get(0));
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
