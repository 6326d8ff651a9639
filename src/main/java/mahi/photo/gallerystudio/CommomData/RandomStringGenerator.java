/*
 * Builds random strings of a fixed length from 62 letters and digits, drawing each character from
 * SecureRandom. Every call reuses the same char buffer but returns a new String.
 */
package mahi.photo.gallerystudio.CommomData;

import java.security.SecureRandom;

public class RandomStringGenerator {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final char[] buf;

    public RandomStringGenerator(int length) {
        buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++) {
            buf[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        }
        return new String(buf);
    }
}
