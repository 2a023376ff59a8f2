package game.diplomacy.status;

/**
 * This class should be instantiated only by subclasses. A strength of a status
 * has a name, a description and a weight; a status steps between the strengths
 * of one kind by their weights, one unit of weight a level.
 * 
 */
public abstract class AbstractStatusStrength {
	/** Short name of the strength */
	protected String name;
	
	/** Wording of the strength used in descriptions */
	protected String description;
	
	/** Magnitude of the strength */
	protected int weight;
	
	
	public String getName() {
		return name;
	}
	
	
	public String getDescription() {
		return description;
	}
	
	
	public int getWeight() {
		return weight;
	}
	
	
	/**
	 * Lists all strengths of this kind.
	 * @return array of the strengths a status of this kind can have
	 */
	protected abstract AbstractStatusStrength[] toArray();
}
