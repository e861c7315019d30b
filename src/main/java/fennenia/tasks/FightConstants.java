package fennenia.tasks;

public class FightConstants
{
	private static int[] intConstants;
	static {FightConstants.initIntConstants();}

	public static final int VALUE_32000 = FightConstants.intConstants[0];
	public static final int ACID_ANIMATION = FightConstants.intConstants[1];
	public static final int ACID_PROJECTILE = FightConstants.intConstants[2];
	public static final int VALUE_8751 = FightConstants.intConstants[3];
	public static final int VALUE_13130 = FightConstants.intConstants[4];
	public static final int FIREBOMB_PROJECTILE = FightConstants.intConstants[5];
	public static final int RECENT_TICKS = FightConstants.intConstants[6];
	private static void initIntConstants() {
		(FightConstants.intConstants = new int[7])[0] = 32000;
		FightConstants.intConstants[1] = 7957;
		FightConstants.intConstants[2] = 1483;
		FightConstants.intConstants[3] = 8751;
		FightConstants.intConstants[4] = 13130;
		FightConstants.intConstants[5] = 1481;
		FightConstants.intConstants[6] = "  ".length();
	}
}
