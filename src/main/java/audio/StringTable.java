/*
 * Loads one language's strings and decodes them on demand. getName reads a code from the static
 * data table, loadLanguage fetches lang- plus that code and splits it into raw entries, and
 * getString decodes one entry. data must be set before getName, and loadLanguage must run before
 * getString.
 */
package audio;

import storage.ByteReader;
import storage.ResourceLoader;
import ui2.Font;

public class StringTable {
	public static StringTable instance;

	public static Font[] sounds = new Font[2];
	public static int[] sizes = new int[2];
	public static int[] offsets = new int[2];
	public static short[][] tables = new short[2][];
	public static int currentLang = -1;

	public static void reset() {
		instance = null;
		sounds = new Font[2];
		sizes = new int[2];
		offsets = new int[2];
		tables = new short[2][];
		currentLang = -1;

		data = null;
		entries = null;
	}

	public static int count() {
		return data.length / 5;
	}

	public static String getName(int id) {
		int i = 0;
		// Example: id 2 reads bytes 10 to 14, stopping early at the first zero byte.
		int off = id * 5;

		for (; i < 5 && data[off + i] != 0; i++) {
		}
		return new String(data, off, i);
	}

	public String decode(byte[] entry) {
		int size = (int) ByteReader.readShort(entry, 1);
		// Bit 0x4 adds two header bytes, moving the text from offset 3 to 5; low bits equal to 1
		// mean one byte per char, otherwise two.
		int type = (entry[0] & 0x4) != 0 ? 5 : 3;
		char[] buffer = new char[size];

		if ((entry[0] & 0x3) == 1) {
			for (int i = 0; i < size; i++) {
				buffer[i] = (char) (entry[type + i] & 0xFF);
			}
		} else {
			for (int i = 0; i < size; i++) {
				buffer[i] = (char) ByteReader.readShort(entry, type + (i << 1));
			}
		}
		return new String(buffer);
	}

	public static byte[] data;
	public static byte[][] entries;

	public void loadLanguage(int index) {
		entries = null;
		byte[] langData = ResourceLoader.instance.readResource("lang-" + getName(index), -1);

		if (langData != null) {
			int count = (int) ByteReader.readShort(langData, 0);

			entries = new byte[count][];
			int off = 2;
			for (int i = 0; i < count; i++) {
				// A zero flag byte marks an absent entry: it takes one byte and leaves entries[i]
				// null, so getString returns null for it.
				if (langData[off] != 0) {
					short alphabetSize = ((langData[off] & 0x4) != 0) ? ByteReader.readShort(langData, off + 3) : 0;
					int packBits = langData[off] & 0x3;
					short nElements = ByteReader.readShort(langData, off + 1);
					// Example: flag 0x2 with 4 elements gives 2*4+3 = 11 bytes; flag 0x5 with 300
					// elements and alphabet size 10 gives 303 + 2 + 10*3 = 335.
					int packSize = packBits * nElements + 3;
					if (alphabetSize != 0) {
						packSize += 2 + alphabetSize * (nElements > 255 ? 3 : 2);
					}

					entries[i] = new byte[packSize];
					System.arraycopy(langData, off, entries[i], 0, entries[i].length);

					off += entries[i].length;
				} else {
					off++;
				}
			}
		}
	}

	public byte[] getEntry(int entry) {
		byte[] buffer = entries[entry];

		return buffer;
	}

	public String getString(int index) {
		byte[] buffer = getEntry(index);

		return buffer != null ? decode(buffer) : null;
	}
}
