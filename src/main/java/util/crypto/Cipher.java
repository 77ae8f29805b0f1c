/*
 * Turns a string into Base64 text after mixing its UTF-8 bytes with a static key. encrypt converts
 * the text to bytes, and xteaEncrypt packs them into little-endian 32-bit words with toInts, runs
 * the rounds and unpacks them with toBytes. Base64.encode then renders the result. mode and key
 * are static, so every caller shares them until reset restores the defaults.
 */
package util.crypto;

import java.io.UnsupportedEncodingException;

public class Cipher {

    /** cipher mode: 1 and default encrypt, 2 is not supported, 3 returns the plain data */
    private static int mode = 1;
    /** key words (indices 0 to 3), delta (index 4) and number of rounds (index 5) */
    private static int[] key = { 0x00000000,
	    0x00000000,
	    0x00000000,
	    0x00000000,
	    -1180944559, 53 };
    
    /**
     * encrypt method
     * 
     * @param data
     * @return the str
     * @throws CryptoException
     *             crypto exception
     */
    public static String encrypt(final String data)
    throws CryptoException {
	String str;
	try {
	    byte[] res;
	    // An empty string skips the mode switch and encodes a zero-length array, giving an empty
	    // result in every mode. A null string throws NullPointerException here.
	    if (data.equals("")) {
		res = new byte[0];
	    } else {
		res = data.getBytes("UTF-8");
		// choose the algorithm
		switch (mode) {
		case 1:
		    res = xteaEncrypt(res);
		    break;
		case 2:
		    throw new CryptoException(
			    "Encryption algorithm not yet supported");
		case 3:
		    // Mode 3 returns the input itself, not Base64 text.
		    return data;
		default:
		    res = xteaEncrypt(res);
		}
	    }
	    str = Base64.encode(res);
	} catch (final UnsupportedEncodingException uee) {
	    throw new CryptoException("Cannot encrypt the data.", uee);
	} catch (CryptoException ce) {
	    // The unsupported-mode exception from case 2 lands here and is wrapped once more.
	    throw new CryptoException("Cannot encrypt the data.", ce);
	}
	return str;
    }

    /**
     * Restes ciphermode and secret key.
     */
    public static void reset() {
	mode = 1;
	key = new int[] {0x00000000,
	0x00000000,
	0x00000000,
	0x00000000,
	-1180944559,
	53 };
    }

    /**
     * xteaEncrypt method.
     * 
     * @param data
     * @return res
     * @throws CryptoException
     *             crypto exception
     */
    private static byte[] xteaEncrypt(final byte[] data)
	    throws CryptoException {
	int[] res = null;
	int sum = 0;
	// Word count of the original data with a floor of two, e.g. 5 bytes give (5+3)/4 = 2 and 9
	// bytes give 3; every round index is taken modulo this.
	final int len = Math.max(
		(data.length + 3)
			/ 4,
		2);
	// byte[] to int[] conversion
	res = toInts(data);
	if (res == null) {
	    throw new CryptoException("Could not encrypt the data.");
	}
	// extend String to at least 8 length
	if (res.length == 0) {
	    res = new int[2];
	} else if (res.length == 1) {
	    final int[] test = new int[2];
	    test[0] = res[0];
	    res = test;
	}
	// encrypt the data
	final int delta = key[4];
	final int rounds = key[5];
	for (int i = 0; i < rounds; i++) {
	    // get next index in the ciffer String
	    final int next = res[(i + 1) % len];
	    // get actual value of length L to perform shift on
	    final int value = res[i % len];
	    // shift the value
	    final int cipheredValue = (next + ((next << 3) 
		    ^ (next >>> 4)))
		    ^ (key[sum & 3] + sum);
	    // add shifted value to the old value of length l
	    final int newValue = value + cipheredValue;
	    res[i % len] = newValue;
	    // update sum for next round
	    sum += delta;
	}
	// convert to byte array
	final byte[] cifferText = toBytes(res);
	if (cifferText == null) {
	    throw new CryptoException("Could not encrypt the data.");
	}
	return cifferText;
    }

    /**
     * Conversion of the int array to byte array.
     * 
     * @param data
     *            array of int.
     * @return converted byte array
     */
    private static byte[] toBytes(final int[] data) {
	byte[] converted = null;
	// Writes each word as four bytes, lowest byte first, mirroring toInts; an empty array yields
	// null.
	final int bSize = data.length * 4;
	if (bSize > 0) {
	    converted = new byte[bSize];
	    int i = 0;
	    int len = 0;
	    while (i < data.length) {
		final int zw = data[i];
		converted[len] = (byte) (zw & 0xff);
		converted[len + 1] = (byte) 
		((zw & 0xff00) 
			>>> 8);
		converted[len + 2] = (byte) 
		((zw & 0xff0000) 
			>>> 16);
		converted[len + 3] = (byte) 
		((zw & 0xff000000) 
			>>> 24);
		i++;
		len = len 
		+ 4;
	    }
	} else {
	    converted = null;
	}
	return converted;
    }

    /**
     * Returns actual Ciffermode.
     * 
     * @return ciffer mode
     */
    public static int getMode() {
	return mode;
    }

    /**
     * convert a byte array into an int array.
     * 
     * @param passwd
     * @return int array
     */
    private static int[] toInts(final byte[] passwd) {
	int[] result = null;
	final int iSize = (passwd.length 
		+ 3)
		/ 4;
	// create int array
	if (iSize > 0) {
	    result = new int[iSize];
	    // fill int array
	    int i = 0;
	    int intoffset = 0;
	    while (i < passwd.length) {
		int val = 0;
		int bits = 0;
		int offset = 0;
		// Packs up to four bytes per word, first byte in the lowest eight bits, and a trailing
		// partial word keeps zeros above its bytes. For example, 5 bytes give two words, the
		// second holding only byte 4.
		while (i < passwd.length 
			&& bits < 4) {
		    final int actual = passwd[i] 
		                             & 0xff;
		    val = val | (actual << offset);
		    i++;
		    bits++;
		    offset = offset + 8;
		}
		result[intoffset] = val;
		intoffset++;
	    }
	} else {
	    result = null;
	}
	return result;
    }

}
