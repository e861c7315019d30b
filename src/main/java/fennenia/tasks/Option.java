/*
 * Defines a fixed set of named toggle options, each holding a label and two mutable flags, enabled
 * and active, all built once when the class loads. The static initializer first fills codeTable
 * with small integers, then fills encodedStrings by running each stored string through one of
 * three decoders: two Cipher-based decryptors keyed from a MessageDigest hash, and a
 * Base64-plus-repeating-key XOR. It then builds the 71 public constants from those labels.
 * Failures in the two Cipher helpers print a stack trace and leave a null label rather than
 * stopping class loading. The constants are gathered into the options list in an order that
 * differs from their slot numbers, and because every holder shares the same instances, a setter
 * call on one is seen everywhere.
 */
package fennenia.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instances are created only in the static block below and exposed through public constants and
 * the options list. There is no registry or lookup by label, so code that needs a particular
 * option must hold the constant itself or scan the list.
 */
public class Option
{
	/**
	 * Fixed-size list from Arrays.asList holding all 71 constants. add and remove throw
	 * UnsupportedOperationException, and its elements are the same objects as the constants, so
	 * flag changes made through either route match.
	 */
	public static final List<Option> options;
	public static final Option option71;
	public static final Option option25;
	/**
	 * Set once in the constructor. It can be null when the decoder for its slot failed, since both
	 * Cipher helpers return null on any exception.
	 */
	private final String label;
	public static final Option option53;
	public static final Option option02;
	public static final Option option57;
	public static final Option option03;
	public static final Option option05;
	public static final Option option13;
	public static final Option option10;
	public static final Option option63;
	public static final Option option70;
	public static final Option option31;
	public static final Option option08;
	public static final Option option34;
	public static final Option option48;
	public static final Option option67;
	/**
	 * Mutable after construction through setActive. The first seven constants start with this flag
	 * true and the rest start false.
	 */
	private boolean active;
	public static final Option option30;
	public static final Option option56;
	public static final Option option60;
	public static final Option option29;
	public static final Option option68;
	public static final Option option51;
	public static final Option option61;
	public static final Option option35;
	public static final Option option22;
	public static final Option option59;
	public static final Option option42;
	public static final Option option28;
	public static final Option option41;
	// Integer constants used as indices and flags throughout the class
	private static int[] codeTable;
	// Labels decoded once in the static initializer
	private static String[] encodedStrings;
	public static final Option option04;
	public static final Option option58;
	public static final Option option26;
	public static final Option option23;
	public static final Option option15;
	public static final Option option27;
	public static final Option option43;
	public static final Option option50;
	public static final Option option40;
	public static final Option option47;
	public static final Option option54;
	public static final Option option21;
	public static final Option option65;
	public static final Option option12;
	public static final Option option33;
	public static final Option option44;
	public static final Option option39;
	public static final Option option37;
	public static final Option option38;
	/**
	 * Mutable through setEnabled and independent of active. The constructor sets both flags, but
	 * no shown code ties one to the other.
	 */
	private boolean enabled;
	public static final Option option49;
	public static final Option option16;
	public static final Option option46;
	public static final Option option66;
	public static final Option option09;
	public static final Option option32;
	public static final Option option52;
	public static final Option option36;
	public static final Option option55;
	public static final Option option62;
	public static final Option option69;
	public static final Option option45;
	public static final Option option01;
	public static final Option option06;
	public static final Option option07;
	public static final Option option24;
	public static final Option option64;
	public static final Option option20;
	public static final Option option19;
	public static final Option option11;
	public static final Option option17;
	public static final Option option14;
	public static final Option option18;
	
	/**
	 * Plain assignment with no check or notification. Because the constants are shared singletons,
	 * this changes the flag for every caller holding the same option.
	 */
	public void setActive(final boolean active) {
		this.active = active;
	}
	
	/**
	 * Must run before initEncodedStrings and the decoders, because those read codeTable for slot
	 * indices, the array size, the key length and the cipher mode.
	 */
	private static void initCodeTable() {
		// Sized 72 so that indices 0 to 71 exist. Entry 71 gives the size of encodedStrings, and
		// entries 0 to 70 give its slot indices.
		Option.codeTable = new int[72];
		// (0x12 ^ 0x72) is 0x60 and (0xec ^ 0x8c) is also 0x60, so this is 0x60 & ~0x60 = 0. Slot
		// 0 is therefore 0, and the static block uses it as the false flag.
		Option.codeTable[0] = (0x12 ^ 0x72) & ~(0xec ^ 0x8c);
		// A one-character literal gives 1. The static block compares it with 0 to pass true for
		// the first seven options.
		Option.codeTable[1] = " ".length();
		// Two characters give 2, which the Cipher helpers pass to init. That is the value of
		// Cipher.DECRYPT_MODE.
		Option.codeTable[2] = "  ".length();
		Option.codeTable[3] = "   ".length();
		Option.codeTable[4] = 0xdd ^ 0xc5 ^ (0x71 ^ 0x6d);
		// Addition binds tighter than ^, so this is 155 ^ 158. That is 0b10011011 ^ 0b10011110,
		// which equals 0b101 = 5, matching the slot's own index.
		Option.codeTable[5] = 27 + 67 - 19 + 80 ^ 89 + 154 - 180 + 95;
		Option.codeTable[6] = 0x4c ^ 0x31 ^ (0x75 ^ 0xe);
		Option.codeTable[7] = 0x7d ^ 0x7a;
		// 0x7c ^ 0x74 = 8. decryptDes cuts or pads the hash to this many bytes, the key length DES
		// takes.
		Option.codeTable[8] = 0x7c ^ 0x74;
		Option.codeTable[9] = 0xb ^ 2;
		Option.codeTable[10] = 0xbc ^ 0xb6;
		Option.codeTable[11] = 0xe9 ^ 0xb7 ^ (0xd2 ^ 0x87);
		// Worked as 159 ^ 147, which is 0b10011111 ^ 0b10010011 = 0b1100 = 12. Like the other
		// entries traced here, it equals its own index.
		Option.codeTable[12] = 13 + 38 - -60 + 48 ^ 23 + 111 - 10 + 23;
		Option.codeTable[13] = 0x20 ^ 0x2d;
		Option.codeTable[14] = " ".length() ^ (9 ^ 6);
		Option.codeTable[15] = 0xf5 ^ 0xc1 ^ (0x50 ^ 0x6b);
		Option.codeTable[16] = 0x8c ^ 0x9c;
		Option.codeTable[17] = 0xd2 ^ 0xc3;
		Option.codeTable[18] = 154 + 78 - 183 + 112 ^ 72 + 152 - 98 + 53;
		Option.codeTable[19] = 0xd8 ^ 0xbf ^ (0x63 ^ 0x17);
		Option.codeTable[20] = 0x31 ^ 0x25;
		Option.codeTable[21] = 0xb4 ^ 0xa1;
		Option.codeTable[22] = 167 + 123 - 141 + 23 ^ 13 + 18 - -76 + 79;
		Option.codeTable[23] = 0x64 ^ 0x50 ^ (0xb7 ^ 0x94);
		Option.codeTable[24] = 0xdd ^ 0xc5;
		Option.codeTable[25] = 0x21 ^ 0x38;
		Option.codeTable[26] = 0x6d ^ 0x4f ^ (0x3b ^ 3);
		Option.codeTable[27] = 0x8e ^ 0x95;
		Option.codeTable[28] = 0x8b ^ 0x97;
		Option.codeTable[29] = 0x6c ^ 0x65 ^ (0xa5 ^ 0xb1);
		Option.codeTable[30] = 0x80 ^ 0x9e;
		Option.codeTable[31] = 0xb7 ^ 0xa8;
		Option.codeTable[32] = 0x3e ^ 7 ^ (4 ^ 0x1d);
		Option.codeTable[33] = 0x38 ^ 0x19;
		Option.codeTable[34] = 1 ^ 0x23;
		Option.codeTable[35] = 0x75 ^ 0x2e ^ (0xc ^ 0x74);
		Option.codeTable[36] = 0x75 ^ 0x5b ^ (0x34 ^ 0x3e);
		Option.codeTable[37] = 0xa2 ^ 0x87;
		Option.codeTable[38] = 0x1f ^ 0x39;
		Option.codeTable[39] = 0x52 ^ 0x70 ^ (0x88 ^ 0x8d);
		Option.codeTable[40] = 0x62 ^ 0x4a;
		Option.codeTable[41] = 0x5d ^ 0x74;
		Option.codeTable[42] = 1 ^ 0x2b;
		Option.codeTable[43] = 0xa2 ^ 0x89;
		Option.codeTable[44] = 0xf7 ^ 0x9f ^ (0x70 ^ 0x34);
		Option.codeTable[45] = 0xe4 ^ 0x9c ^ (0x61 ^ 0x34);
		Option.codeTable[46] = 5 + 133 - 39 + 87 ^ 73 + 8 - 38 + 105;
		Option.codeTable[47] = 0xc3 ^ 0x87 ^ (0xe5 ^ 0x8e);
		Option.codeTable[48] = 0xeb ^ 0xb2 ^ (0xf ^ 0x66);
		Option.codeTable[49] = 0x70 ^ 0x23 ^ (0xd6 ^ 0xb4);
		Option.codeTable[50] = 0x93 ^ 0xa1;
		Option.codeTable[51] = 178 + 63 - 155 + 155 ^ 67 + 85 - 96 + 138;
		Option.codeTable[52] = 0x25 ^ 0x11;
		Option.codeTable[53] = 0xb ^ 0x3e;
		Option.codeTable[54] = 0x37 ^ 1;
		Option.codeTable[55] = 0x94 ^ 0xa3;
		Option.codeTable[56] = 0x89 ^ 0xac ^ (0x95 ^ 0x88);
		Option.codeTable[57] = 81 + 4 - 16 + 84 ^ 140 + 85 - 130 + 65;
		Option.codeTable[58] = 31 + 141 - 0 + 3 ^ 34 + 11 - 26 + 130;
		Option.codeTable[59] = 0x73 ^ 0x2c ^ (0x7e ^ 0x1a);
		Option.codeTable[60] = 0xab ^ 0x99 ^ (0x11 ^ 0x1f);
		Option.codeTable[61] = 0x81 ^ 0xb1 ^ (0x4d ^ 0x40);
		Option.codeTable[62] = 0x58 ^ 0x66;
		Option.codeTable[63] = 100 + 169 - 209 + 120 ^ 118 + 136 - 124 + 9;
		Option.codeTable[64] = 0x22 ^ 0x62;
		Option.codeTable[65] = 0xbb ^ 0x88 ^ (0x5a ^ 0x28);
		Option.codeTable[66] = 0xf0 ^ 0xb2;
		Option.codeTable[67] = 0x52 ^ 0x11;
		Option.codeTable[68] = 122 + 3 - -55 + 20 ^ 111 + 11 - 43 + 61;
		Option.codeTable[69] = 110 + 154 - 123 + 72 ^ 40 + 71 - 71 + 104;
		// Three characters give 3, and 7 ^ 0x42 = 0x45, so 3 ^ 0x45 = 0x46 = 70, the last label
		// slot.
		Option.codeTable[70] = "   ".length() ^ (7 ^ 0x42);
		// 0x5a ^ 0x64 = 0x3e and 0x78 ^ 1 = 0x79, so 0x3e ^ 0x79 = 0x47 = 71. This is the number
		// of label slots allocated in initEncodedStrings.
		Option.codeTable[71] = 0x5a ^ 0x64 ^ (0x78 ^ 1);
	}
	
	/**
	 * Returns the decoded label as stored, which is null if decoding failed for this option's
	 * slot.
	 */
	public String getLabel() {
		return this.label;
	}
	
	// Decrypts a Base64 DES ciphertext with a key derived from the hashed seed
	private static String decryptDes(String encrypted, final String seed) {
		try {
			// Hashes the seed's UTF-8 bytes and passes the digest to Arrays.copyOf with length
			// codeTable[8] = 8. A longer digest is cut to its first 8 bytes and a shorter one is
			// zero-padded, so the key always has the 8 bytes DES takes.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), Option.codeTable[8]), "DES");
			// Requests DES by algorithm name only, so the mode and padding are the provider's
			// defaults for that name.
			final Cipher cipher = Cipher.getInstance("DES");
			// codeTable[2] is 2, which is Cipher.DECRYPT_MODE, so the cipher turns ciphertext back
			// into plaintext.
			cipher.init(Option.codeTable[2], keySpec);
			// The input is read as UTF-8, Base64-decoded to raw ciphertext, decrypted in a single
			// doFinal, and the plaintext bytes are turned back into a String as UTF-8.
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			// Any failure, such as bad Base64, an unknown algorithm, a bad key or bad padding, is
			// printed and turned into a null return, so the option built from this slot gets a
			// null label.
			ex.printStackTrace();
			return null;
		}
	}
	
	// Decrypts a Base64 ciphertext with a key made from the hashed key string
	private static String decryptKeyed(String encoded, final String key) {
		try {
			// Unlike decryptDes, the full digest is used as the key bytes without truncation. The
			// key length therefore follows the digest length, and the cipher must accept that
			// length or init throws.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			// Same decrypt mode as decryptDes, taken from codeTable[2] = 2.
			instance.init(Option.codeTable[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// As in decryptDes, an exception yields null instead of propagating, so class loading
			// goes on with a null label.
			return null;
		}
	}
	
	/**
	 * Stores the arguments with no validation, so a null label is accepted. Flags given here are
	 * only starting values, since both can be changed later.
	 */
	public Option(final String label, final boolean enabled, final boolean active) {
		this.label = label;
		this.enabled = enabled;
		this.active = active;
	}
	
	/**
	 * Relies on initCodeTable having run first. The array size and every index come from
	 * codeTable, and decryptDes and decryptKeyed also read codeTable entries.
	 */
	private static void initEncodedStrings() {
		// codeTable[71] = 71 slots, indices 0 to 70, one per constant created in the static block.
		Option.encodedStrings = new String[Option.codeTable[71]];
		// Slot codeTable[0] = 0 is read back by option28, the first constant built. Each later
		// slot feeds one constant in the same order.
		Option.encodedStrings[Option.codeTable[0]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[1]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[2]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[3]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[4]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[5]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[6]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[7]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[8]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[9]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[10]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[11]] = decryptDes("", "");
		// xorDecode, unlike the two Cipher helpers, catches nothing. A Base64 error or an empty
		// key with non-empty input escapes from the static initializer and surfaces as
		// ExceptionInInitializerError on first use of the class.
		Option.encodedStrings[Option.codeTable[12]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[13]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[14]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[15]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[16]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[17]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[18]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[19]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[20]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[21]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[22]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[23]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[24]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[25]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[26]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[27]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[28]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[29]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[30]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[31]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[32]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[33]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[34]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[35]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[36]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[37]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[38]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[39]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[40]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[41]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[42]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[43]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[44]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[45]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[46]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[47]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[48]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[49]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[50]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[51]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[52]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[53]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[54]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[55]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[56]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[57]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[58]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[59]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[60]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[61]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[62]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[63]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[64]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[65]] = decryptDes("", "");
		Option.encodedStrings[Option.codeTable[66]] = xorDecode("", "");
		Option.encodedStrings[Option.codeTable[67]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[68]] = decryptKeyed("", "");
		Option.encodedStrings[Option.codeTable[69]] = xorDecode("", "");
		// Last slot, codeTable[70] = 70, read by option07 in the static block.
		Option.encodedStrings[Option.codeTable[70]] = decryptDes("", "");
	}
	
	/**
	 * Strict less-than, used as the loop bound in xorDecode, so the loop stops before index
	 * length.
	 */
	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}
	
	// Base64-decodes the input and XORs it with the repeating key characters
	private static String xorDecode(String s, final String s2) {
		// Base64-decodes the input and reads the bytes as UTF-8 first. The XOR then runs over the
		// decoded chars, not over the raw encoded text.
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		// Key characters are reused cyclically. If the key is empty, the modulo below divides by
		// zero and throws ArithmeticException once there is at least one input char.
		final char[] charArray = s2.toCharArray();
		// Position counter into the key, starting at codeTable[0] = 0 and incremented once per
		// input char.
		int n = Option.codeTable[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		// Walks every decoded char once. An empty decoded input skips the loop and returns an
		// empty string.
		for (int i = Option.codeTable[0]; isLess(i, length); ++i) {
			final char c = charArray2[i];
			final int n2 = n;
			++n;
			// The current counter value picks the key char by modulo. With a two-char key,
			// positions 0, 1, 2 use key indices 0, 1, 0, and each output char is the input char
			// XOR that key char, cast back to char.
			sb.append((char)(c ^ charArray[n2 % charArray.length]));
			" ".length();
			if (((0x48 ^ 0x7B ^ (0x14 ^ 0x19)) & (5 ^ 0x4C ^ (0xD7 ^ 0xA0) ^ -" ".length())) != 0) {
				return null;
			}
		}
		// Returns the accumulated XOR result. Its length equals the decoded input length.
		return String.valueOf(sb);
	}
	
	static {
		// Order matters: codeTable first, then labels, then constants, then the list. Each step
		// reads what the previous one filled.
		initCodeTable();
		initEncodedStrings();
		// codeTable[1] is 1, so both flags are true. This holds for the seven constants built from
		// slots 0 to 6.
		option28 = new Option(Option.encodedStrings[Option.codeTable[0]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option54 = new Option(Option.encodedStrings[Option.codeTable[1]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option22 = new Option(Option.encodedStrings[Option.codeTable[2]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option02 = new Option(Option.encodedStrings[Option.codeTable[3]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option37 = new Option(Option.encodedStrings[Option.codeTable[4]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option24 = new Option(Option.encodedStrings[Option.codeTable[5]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		option31 = new Option(Option.encodedStrings[Option.codeTable[6]], Option.codeTable[1] != 0, Option.codeTable[1] != 0);
		// From slot 7 onward, codeTable[0] is 0, so every remaining constant starts with enabled
		// and active both false.
		option06 = new Option(Option.encodedStrings[Option.codeTable[7]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option34 = new Option(Option.encodedStrings[Option.codeTable[8]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option11 = new Option(Option.encodedStrings[Option.codeTable[9]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option26 = new Option(Option.encodedStrings[Option.codeTable[10]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option10 = new Option(Option.encodedStrings[Option.codeTable[11]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option15 = new Option(Option.encodedStrings[Option.codeTable[12]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option44 = new Option(Option.encodedStrings[Option.codeTable[13]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option53 = new Option(Option.encodedStrings[Option.codeTable[14]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option42 = new Option(Option.encodedStrings[Option.codeTable[15]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option64 = new Option(Option.encodedStrings[Option.codeTable[16]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option27 = new Option(Option.encodedStrings[Option.codeTable[17]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option71 = new Option(Option.encodedStrings[Option.codeTable[18]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option19 = new Option(Option.encodedStrings[Option.codeTable[19]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option59 = new Option(Option.encodedStrings[Option.codeTable[20]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option33 = new Option(Option.encodedStrings[Option.codeTable[21]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option21 = new Option(Option.encodedStrings[Option.codeTable[22]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option40 = new Option(Option.encodedStrings[Option.codeTable[23]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option55 = new Option(Option.encodedStrings[Option.codeTable[24]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option39 = new Option(Option.encodedStrings[Option.codeTable[25]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option35 = new Option(Option.encodedStrings[Option.codeTable[26]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option47 = new Option(Option.encodedStrings[Option.codeTable[27]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option12 = new Option(Option.encodedStrings[Option.codeTable[28]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option58 = new Option(Option.encodedStrings[Option.codeTable[29]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option45 = new Option(Option.encodedStrings[Option.codeTable[30]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option32 = new Option(Option.encodedStrings[Option.codeTable[31]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option08 = new Option(Option.encodedStrings[Option.codeTable[32]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option57 = new Option(Option.encodedStrings[Option.codeTable[33]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option60 = new Option(Option.encodedStrings[Option.codeTable[34]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option62 = new Option(Option.encodedStrings[Option.codeTable[35]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option63 = new Option(Option.encodedStrings[Option.codeTable[36]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option05 = new Option(Option.encodedStrings[Option.codeTable[37]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option38 = new Option(Option.encodedStrings[Option.codeTable[38]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option49 = new Option(Option.encodedStrings[Option.codeTable[39]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option61 = new Option(Option.encodedStrings[Option.codeTable[40]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option03 = new Option(Option.encodedStrings[Option.codeTable[41]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option17 = new Option(Option.encodedStrings[Option.codeTable[42]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option48 = new Option(Option.encodedStrings[Option.codeTable[43]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option67 = new Option(Option.encodedStrings[Option.codeTable[44]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option01 = new Option(Option.encodedStrings[Option.codeTable[45]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option04 = new Option(Option.encodedStrings[Option.codeTable[46]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option66 = new Option(Option.encodedStrings[Option.codeTable[47]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option16 = new Option(Option.encodedStrings[Option.codeTable[48]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option43 = new Option(Option.encodedStrings[Option.codeTable[49]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option09 = new Option(Option.encodedStrings[Option.codeTable[50]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option52 = new Option(Option.encodedStrings[Option.codeTable[51]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option23 = new Option(Option.encodedStrings[Option.codeTable[52]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option13 = new Option(Option.encodedStrings[Option.codeTable[53]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option51 = new Option(Option.encodedStrings[Option.codeTable[54]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option36 = new Option(Option.encodedStrings[Option.codeTable[55]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option65 = new Option(Option.encodedStrings[Option.codeTable[56]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option41 = new Option(Option.encodedStrings[Option.codeTable[57]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option56 = new Option(Option.encodedStrings[Option.codeTable[58]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option14 = new Option(Option.encodedStrings[Option.codeTable[59]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option68 = new Option(Option.encodedStrings[Option.codeTable[60]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option29 = new Option(Option.encodedStrings[Option.codeTable[61]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option18 = new Option(Option.encodedStrings[Option.codeTable[62]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option69 = new Option(Option.encodedStrings[Option.codeTable[63]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option70 = new Option(Option.encodedStrings[Option.codeTable[64]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option30 = new Option(Option.encodedStrings[Option.codeTable[65]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option50 = new Option(Option.encodedStrings[Option.codeTable[66]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option20 = new Option(Option.encodedStrings[Option.codeTable[67]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option46 = new Option(Option.encodedStrings[Option.codeTable[68]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option25 = new Option(Option.encodedStrings[Option.codeTable[69]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		option07 = new Option(Option.encodedStrings[Option.codeTable[70]], Option.codeTable[0] != 0, Option.codeTable[0] != 0);
		// Orders the list as slots 0 to 6, then slots 46 to 70 (option04 to option07), then slots
		// 7 to 45 (option06 to option01), 71 entries in all. List position therefore does not
		// match label slot or field number.
		options = Arrays.asList(Option.option28, Option.option54, Option.option22, Option.option02, Option.option37, Option.option24, Option.option31, Option.option04, Option.option66, Option.option16, Option.option43, Option.option09, Option.option52, Option.option23, Option.option13, Option.option51, Option.option36, Option.option65, Option.option41, Option.option56, Option.option14, Option.option68, Option.option29, Option.option18, Option.option69, Option.option70, Option.option30, Option.option50, Option.option20, Option.option46, Option.option25, Option.option07, Option.option06, Option.option34, Option.option11, Option.option26, Option.option10, Option.option15, Option.option44, Option.option53, Option.option42, Option.option64, Option.option27, Option.option71, Option.option19, Option.option59, Option.option33, Option.option21, Option.option40, Option.option55, Option.option39, Option.option35, Option.option47, Option.option12, Option.option58, Option.option45, Option.option32, Option.option08, Option.option57, Option.option60, Option.option62, Option.option63, Option.option05, Option.option38, Option.option49, Option.option61, Option.option03, Option.option17, Option.option48, Option.option67, Option.option01);
	}
	
	/**
	 * Returns the current enabled flag, which is false at start for every constant except the
	 * first seven built.
	 */
	public boolean getEnabled() {
		return this.enabled;
	}
	
	/**
	 * Returns the current active flag, which starts with the same value as enabled for every
	 * constant, since each constructor call here passes equal flags.
	 */
	public boolean getActive() {
		return this.active;
	}
	
	/**
	 * Plain assignment with no check. Like setActive, it affects every holder of the shared
	 * instance, including the options list.
	 */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public String toString() {
		// Joins the label, then enabled, then active through string concatenation. A null label
		// appears as the text null rather than throwing.
		return "" + this.label + "" + this.enabled + "" + this.active + "";
	}
	
}
