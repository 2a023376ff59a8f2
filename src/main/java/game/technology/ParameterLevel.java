package game.technology;

import game.interfaces.Technologies;

/**
 * Keeps the current level of a parameter to be modified
 */
public class ParameterLevel {
	private Parameter								parameter;
	private Technologies		technologies;
	private float								level;

	// Public constructor
	public ParameterLevel(Parameter parameter, Technologies techs) {
		this.parameter = parameter;
		technologies = techs;
		level = this.parameter.getBaseLevel(); // initialise this to the base
												// level
	}

	// Public methods
	public void setTechnologies(Technologies techs) {
		technologies = techs;
	}

	public void setLevel(float level) {
		this.level = level;
	}

	public void changeLevel(float delta) {
		level += delta;
	}

	public void resetLevel() {
		level = parameter.getBaseLevel();
	}

	public float getLevel() {
		return parameter.getLevel(level, technologies); // Returns the parameter
														// level modified by
														// the technology
														// levels of the
														// current class holding
														// the technologies
														// record
	}

}
