/*
 * Encodes bytes as standard Base64 text with = padding by streaming bits through an int buffer.
 * Each step tops the buffer up with a whole byte when it holds fewer than six bits, then cuts off
 * the top six bits and maps them to a character with toBase64Char. A null array throws
 * NullPointerException at data.length.
 */
package util.crypto;

/**
 * class that for converting byte arrays into base64 strings
 */
public class Base64 {

    /**
     * helper method, that converts char index to base 64 encoded character.
     * 
     * @param b
     *            the 6 bit value.
     * @return base64 character
     */
    private static char toBase64Char(final int b) {
	char c = '?';
	if (b < 26) {
	    // capital letters A-Z
	    c = (char) (b + 65);
	} else if (b < 52) {
	    // small letters a-z
	    c = (char) (b - 26 + 97);
	} else if (b < 62) {
	    // 0-9
	    c = (char) (b - 52 + 48);
	} else if (b == 62) {
	    // plus
	    c = '+';
	} else if (b == 63) {
	    // slash
	    c = '/';
	}
	// return '?' for every other value. should not happen
	return c;
    }

    /**
     * encodes binary data to a base64 string.
     * 
     * @param data
     *            binary data
     * @return Base64 encoded data
     */
    public static String encode(final byte[] data) {
	int inputIndex = 0;
	int outputIndex = 0;
	String encodedString = "";
	// Rounds the length up to a multiple of three; the difference from data.length is the number
	// of = signs, e.g. 4 bytes give 6 and so two signs.
	final int padding = (3
		* ((data.length + 2) 
			/ 3));
	// Number of six-bit groups needed, rounded up: 4 bytes are 32 bits, so (32+5)/6 gives 6
	// characters.
	final int dataSize = ((data.length * 8) 
		+ 5)
		/ 6;
	// init buffer variables: buffer has to be empty at the beginning
	int inputBuffer = 0;
	int inputBufferContent = 0;
	// loop through the data
	for (inputIndex = 0; inputIndex < dataSize; inputIndex++) {
	    // fill up buffer, where necessary
	    if (inputBufferContent < 6) {
		if (outputIndex < data.length) {
		    // convert value from signed int to unsigned int
		    final int nextValue = data[outputIndex]
			    & 0xff;;
		    inputBuffer <<= 8;
		            // appending new value
		    inputBuffer += nextValue;
		    outputIndex++;
		    inputBufferContent += 8;
		} else {
		    // data exhausted: padding with zeros
		    inputBuffer <<= (6 
			    - inputBufferContent);
		    inputBufferContent = 6;
		}
	    }
	    // take bits from buffer: number of bits is given in buffersize
	    final int nextValue = (inputBuffer >> (inputBufferContent 
		    - 6));
	    // delete used bits from buffer
	    int bitAndValue = 255 
	    >> (8 
		    - (inputBufferContent - 6));
	    inputBuffer &= bitAndValue;
	    inputBufferContent -= 6;
	    // convert next value to base64
	    encodedString += toBase64Char(nextValue);
	}
	// add the =-signs to mark the padding
	for (int i = data.length; i < (padding); i++) {
	    encodedString += "=";
	}
	return encodedString;
    }

}
