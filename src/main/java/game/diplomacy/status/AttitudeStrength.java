/*
 * Defines a fixed scale of fourteen attitude levels, each an AttitudeStrength holding a name, a
 * description phrase and an integer weight taken from the protected constants. A static
 * initializer builds a throwaway instance only to call initialize, which assigns the public static
 * fields. toArray then gathers those shared objects into a fresh array.
 */
package game.diplomacy.status;

/**
 * This class describes the strength of attitude by maintaining a magnitude in a
 * weight value, a description name, and its description.
 * 
 */
public class AttitudeStrength extends AbstractStatusStrength {
	/**
	 * Short labels stored as each level's name, in noun form, such as anger for the level whose
	 * description reads angry at.
	 */
	protected static final String ATTITUDE_NAME_PHILANTROPIC = "philanthropy";
	protected static final String ATTITUDE_NAME_ADMIRING = "admiration";
	protected static final String ATTITUDE_NAME_CONGENIAL = "congeniality";
	protected static final String ATTITUDE_NAME_FRIENDLY = "friendliness";
	protected static final String ATTITUDE_NAME_RESPECTFUL = "respectfulness";
	protected static final String ATTITUDE_NAME_SYMPATHETIC = "sympathy";
	protected static final String ATTITUDE_NAME_APATHETIC = "apathy";
	protected static final String ATTITUDE_NAME_ANNOYED = "annoyance";
	protected static final String ATTITUDE_NAME_DISPLEASED = "displeasure";
	protected static final String ATTITUDE_NAME_ANGRY = "anger";
	protected static final String ATTITUDE_NAME_FURIOUS = "fury";
	protected static final String ATTITUDE_NAME_HOSTILE = "hostility";
	protected static final String ATTITUDE_NAME_NEUTRAL = "neutrality";
	protected static final String ATTITUDE_NAME_NOCONTACT = "no contact";
	
	/**
	 * Description phrases mostly end with a preposition, so they read as a relation when the other
	 * party's name follows, as in furious at.
	 */
	protected static final String ATTITUDE_DESCRIPTION_PHILANTROPIC = "philanthropic towards";
	protected static final String ATTITUDE_DESCRIPTION_ADMIRING = "admiring";
	protected static final String ATTITUDE_DESCRIPTION_CONGENIAL = "congenial towards";
	protected static final String ATTITUDE_DESCRIPTION_FRIENDLY = "friendly towards";
	protected static final String ATTITUDE_DESCRIPTION_RESPECTFUL = "respecful towards";
	protected static final String ATTITUDE_DESCRIPTION_SYMPATHETIC = "sympathetic with";
	protected static final String ATTITUDE_DESCRIPTION_APATHETIC = "apathetic of";
	protected static final String ATTITUDE_DESCRIPTION_ANNOYED = "annoyed with";
	protected static final String ATTITUDE_DESCRIPTION_DISPLEASED = "displeased with";
	protected static final String ATTITUDE_DESCRIPTION_ANGRY = "angry at";
	protected static final String ATTITUDE_DESCRIPTION_FURIOUS = "furious at";
	protected static final String ATTITUDE_DESCRIPTION_HOSTILE = "hostile towards";
	protected static final String ATTITUDE_DESCRIPTION_NEUTRAL = "neutral towards";
	protected static final String ATTITUDE_DESCRIPTION_NOCONTACT = "not informed of";
	
	/**
	 * Weights run from 6 down to -6 with no nonzero value skipped, so each step away from zero is
	 * one grade of warmth or enmity. NEUTRAL sits at 0, between SYMPATHETIC at 1 and APATHETIC at
	 * -1.
	 */
	protected static final int ATTITUDE_WEIGHT_PHILANTROPIC = 6;
	protected static final int ATTITUDE_WEIGHT_ADMIRING = 5;
	protected static final int ATTITUDE_WEIGHT_CONGENIAL = 4;
	protected static final int ATTITUDE_WEIGHT_FRIENDLY = 3;
	protected static final int ATTITUDE_WEIGHT_RESPECTFUL = 2;
	protected static final int ATTITUDE_WEIGHT_SYMPATHETIC = 1;
	protected static final int ATTITUDE_WEIGHT_APATHETIC = -1;
	protected static final int ATTITUDE_WEIGHT_ANNOYED = -2;
	protected static final int ATTITUDE_WEIGHT_DISPLEASED = -3;
	protected static final int ATTITUDE_WEIGHT_ANGRY = -4;
	protected static final int ATTITUDE_WEIGHT_FURIOUS = -5;
	protected static final int ATTITUDE_WEIGHT_HOSTILE = -6;
	protected static final int ATTITUDE_WEIGHT_NEUTRAL = 0;
	/**
	 * NOCONTACT uses -999, far below HOSTILE's -6, so a comparison by weight ranks lack of contact
	 * below every graded attitude.
	 */
	protected static final int ATTITUDE_WEIGHT_NOCONTACT = -999;
	
	// predefined strength objects
	public static AttitudeStrength PHILANTHROPY;
	/**
	 * These fields are public and non-final, so they hold whatever objects the latest initialize
	 * call created. They are null until the static initializer has run.
	 */
	public static AttitudeStrength ADMIRING;
	public static AttitudeStrength CONGENIAL;
	public static AttitudeStrength FRIENDLY;
	public static AttitudeStrength RESPECTFUL;
	public static AttitudeStrength SYMPATHETIC;
	public static AttitudeStrength APATHETIC;
	public static AttitudeStrength ANNOYED;
	public static AttitudeStrength DISPLEASED;
	public static AttitudeStrength ANGRY;
	public static AttitudeStrength FURIOUS;
	public static AttitudeStrength HOSTILE;
	public static AttitudeStrength NEUTRAL;
	public static AttitudeStrength NOCONTACT;	
	static { new AttitudeStrength().initialize(); }
	
		
	/**
	 * Constructor.
	 */
	public AttitudeStrength() {
	}
	
	/**
	 * Constructor.
	 * @param name String representation
	 * @param description String textual description
	 * @param weight integer magnitude
	 */
	public AttitudeStrength(String name, String description, int weight) {
		// The inherited fields are assigned directly with no checks, so a weight outside the -6 to
		// 6 scale is accepted as given.
		super.name = name;
		super.description = description;
		super.weight = weight;
	}
	
	
	/**
	 * Lists all predefined strengths.
	 * @return array of predefined, static AttitudeStrength objects
	 */
	protected AbstractStatusStrength[] toArray() {
		// make sure we initialized the predefined strengths before copying them
		if (PHILANTHROPY == null) {
			// While the class is still being initialized and the static block has not yet
			// finished, these fields are null. This call fills them so the array is not built from
			// nulls.
			initialize();
		}
		
		// create an array of strengths
		AbstractStatusStrength [] array = {
				NOCONTACT, PHILANTHROPY, ADMIRING, CONGENIAL, FRIENDLY,
				RESPECTFUL, SYMPATHETIC, APATHETIC, ANNOYED, DISPLEASED,
				ANGRY, FURIOUS, HOSTILE, NEUTRAL
		};
		
		// Each call makes a new array: NOCONTACT first, then the twelve graded levels from 6 down
		// to -6, then NEUTRAL last, so it is not sorted by weight. Callers may reorder the array
		// without touching the static fields, but its elements are the shared objects.
		return array;
	}
	
	
	/**
	 * Constructs the predefined static AttitudeStrength objects.
	 */
	private void initialize() {
		// Each call replaces all fourteen static fields with new objects, so references taken
		// before a later call no longer match the current fields by identity.
		PHILANTHROPY = new AttitudeStrength(ATTITUDE_NAME_PHILANTROPIC, ATTITUDE_DESCRIPTION_PHILANTROPIC, ATTITUDE_WEIGHT_PHILANTROPIC);
		ADMIRING = new AttitudeStrength(ATTITUDE_NAME_ADMIRING, ATTITUDE_DESCRIPTION_ADMIRING, ATTITUDE_WEIGHT_ADMIRING);
		CONGENIAL = new AttitudeStrength(ATTITUDE_NAME_CONGENIAL, ATTITUDE_DESCRIPTION_CONGENIAL, ATTITUDE_WEIGHT_CONGENIAL);
		FRIENDLY = new AttitudeStrength(ATTITUDE_NAME_FRIENDLY, ATTITUDE_DESCRIPTION_FRIENDLY, ATTITUDE_WEIGHT_FRIENDLY);
		RESPECTFUL = new AttitudeStrength(ATTITUDE_NAME_RESPECTFUL, ATTITUDE_DESCRIPTION_RESPECTFUL, ATTITUDE_WEIGHT_RESPECTFUL);
		SYMPATHETIC = new AttitudeStrength(ATTITUDE_NAME_SYMPATHETIC, ATTITUDE_DESCRIPTION_SYMPATHETIC, ATTITUDE_WEIGHT_SYMPATHETIC);
		APATHETIC = new AttitudeStrength(ATTITUDE_NAME_APATHETIC, ATTITUDE_DESCRIPTION_APATHETIC, ATTITUDE_WEIGHT_APATHETIC);
		ANNOYED = new AttitudeStrength(ATTITUDE_NAME_ANNOYED, ATTITUDE_DESCRIPTION_ANNOYED, ATTITUDE_WEIGHT_ANNOYED);
		DISPLEASED = new AttitudeStrength(ATTITUDE_NAME_DISPLEASED, ATTITUDE_DESCRIPTION_DISPLEASED, ATTITUDE_WEIGHT_DISPLEASED);
		ANGRY = new AttitudeStrength(ATTITUDE_NAME_ANGRY, ATTITUDE_DESCRIPTION_ANGRY, ATTITUDE_WEIGHT_ANGRY);
		FURIOUS = new AttitudeStrength(ATTITUDE_NAME_FURIOUS, ATTITUDE_DESCRIPTION_FURIOUS, ATTITUDE_WEIGHT_FURIOUS);
		HOSTILE = new AttitudeStrength(ATTITUDE_NAME_HOSTILE, ATTITUDE_DESCRIPTION_HOSTILE, ATTITUDE_WEIGHT_HOSTILE);
		NEUTRAL = new AttitudeStrength(ATTITUDE_NAME_NEUTRAL, ATTITUDE_DESCRIPTION_NEUTRAL, ATTITUDE_WEIGHT_NEUTRAL);
		// toArray checks only PHILANTHROPY, the first field assigned here, to decide whether this
		// method has already run.
		NOCONTACT = new AttitudeStrength(ATTITUDE_NAME_NOCONTACT, ATTITUDE_DESCRIPTION_NOCONTACT, ATTITUDE_WEIGHT_NOCONTACT);
	}
}
