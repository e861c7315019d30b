/*
 * Integer constants are computed once by initValues and copied into final fields by the static
 * initializer. Only the public fields are reachable from other classes. Checked slot by slot,
 * every field's value equals the number in its name. Each _ALT field reads the same slot as its
 * plain counterpart.
 */
package fennenia.tasks;

/**
 * This class holds various numeric constants.
 */
public class Constants
{
	private static final int VALUE_92;
	private static final int VALUE_93;
	private static final int VALUE_98;
	private static final int VALUE_81;
	private static final int VALUE_79_ALT;
	private static final int VALUE_82;
	private static final int VALUE_99;
	private static final int VALUE_87;
	public static final int VALUE_79;
	private static final int VALUE_85;
	private static final int VALUE_89;
	public static final int VALUE_110_ALT;
	public static final int VALUE_2000;
	public static final int VALUE_75;
	private static final int VALUE_86;
	private static final int VALUE_96;
	private static final int VALUE_84;
	private static final int VALUE_94;
	public static final int VALUE_80;
	private static final int VALUE_90;
	public static final int VALUE_125;
	public static final int VALUE_110;
	private static final int VALUE_83;
	public static final int VALUE_80_ALT;
	private static final int VALUE_91;
	private static final int VALUE_88;

	private static int[] constantValues;

	static
	{
		// initValues must run first; every assignment below reads constantValues and would fail on
		// a null array otherwise.
		initValues();
		VALUE_84 = constantValues[0];
		VALUE_87 = constantValues[1];
		VALUE_125 = constantValues[2];
		VALUE_88 = constantValues[3];
		VALUE_90 = constantValues[4];
		VALUE_85 = constantValues[5];
		VALUE_110 = constantValues[6];
		VALUE_82 = constantValues[7];
		// VALUE_110_ALT reads slot 6 like VALUE_110, so both are 110. VALUE_79_ALT and
		// VALUE_80_ALT likewise share slots 11 and 18 with VALUE_79 and VALUE_80.
		VALUE_110_ALT = constantValues[6];
		VALUE_92 = constantValues[8];
		VALUE_81 = constantValues[9];
		VALUE_96 = constantValues[10];
		VALUE_79 = constantValues[11];
		VALUE_93 = constantValues[12];
		VALUE_83 = constantValues[13];
		VALUE_94 = constantValues[14];
		VALUE_89 = constantValues[15];
		VALUE_86 = constantValues[16];
		VALUE_2000 = constantValues[17];
		VALUE_80 = constantValues[18];
		VALUE_91 = constantValues[19];
		VALUE_79_ALT = constantValues[11];
		VALUE_75 = constantValues[20];
		VALUE_98 = constantValues[21];
		VALUE_80_ALT = constantValues[18];
		VALUE_99 = constantValues[22];
	}

	private static void initValues()
	{
		constantValues = new int[23];
		// In each slot, + and - bind before ^. Here 132+192-204+129 is 249 and 33+88-29+81 is 173,
		// and 249 ^ 173 gives 84.
		constantValues[0] = 132 + 192 - 204 + 129 ^ 33 + 88 - 29 + 81;
		constantValues[1] = 0xd ^ 0x5a;
		constantValues[2] = 157 + 7 - -70 + 0 ^ 2 + 145 - 27 + 31;
		constantValues[3] = 0x4b ^ 0x13;
		constantValues[4] = 0x2c ^ 0x67 ^ (0xbe ^ 0xaf);
		constantValues[5] = 0x48 ^ 0x1d;
		constantValues[6] = 0x20 ^ 0x4e;
		constantValues[7] = 0xce ^ 0x9c;
		// Parenthesised pairs are XORed first: 0x9d ^ 0xa7 is 0x3a, 0x7c ^ 0x1a is 0x66, and 0x3a
		// ^ 0x66 is 0x5c, which is 92.
		constantValues[8] = 0x9d ^ 0xa7 ^ (0x7c ^ 0x1a);
		constantValues[9] = 21 + 41 - 40 + 123 ^ 90 + 77 - 135 + 160;
		constantValues[10] = 0xc3 ^ 0xa3;
		constantValues[11] = 0x3d ^ 0x72;
		constantValues[12] = 0x16 ^ 0x4b;
		constantValues[13] = 128 + 188 - 149 + 37 ^ 105 + 154 - 100 + 0;
		constantValues[14] = 0x26 ^ 0x78;
		constantValues[15] = 0x6b ^ 0x32;
		constantValues[16] = 0x94 ^ 0xbf ^ (0xcc ^ 0xb1);
		// ~0x1068 & 0x786a is 0x6802. Its negation has low bits 0x97FE, and masking that with
		// 0x6fd1 leaves 0x07D0, which is 2000.
		constantValues[17] = -(~0x1068 & 0x786a) & (~0x2e & 0x6fff);
		constantValues[18] = 0xeb ^ 0x8a ^ (0x1e ^ 0x2f);
		constantValues[19] = 0xce ^ 0x95;
		constantValues[20] = 0x47 ^ 0x39 ^ (0x2e ^ 0x1b);
		constantValues[21] = 41 + 4 - -64 + 132 ^ 35 + 39 - -62 + 11;
		constantValues[22] = 0xef ^ 0xaa ^ (0x6d ^ 0x4b);
	}
}
