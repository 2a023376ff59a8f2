package game.technology;

import game.interfaces.Technologies;

/**
 * A name/minimum knowledge-level pair indicating the technology required and
 * the level of that technology required.
 */
public class Requirement {
	public String	name;
	private float	knowledge	= (float) 0.0;

	public void setTechnology(String s) {
		name = s;
	}

	public void setKnowledge(float f) {
		knowledge = f;
	}

	public boolean isMet(Technologies t) {
		return (t.getKnowledge(name) >= knowledge);
	}

	public boolean isBuildable(Technologies t) {
		// Instances of this class only indicate whether a technology is
		// accessible
		return isMet(t);
	}

}
