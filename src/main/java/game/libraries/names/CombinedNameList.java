package game.libraries.names;

/**
 * Names combined from an ordinal and a noun: "1st Empire", "2nd Empire", ...
 * A new name on each call.
 */
public class CombinedNameList extends AbstractNameList {
	private AbstractNameList ordinals = new OrdinalNameList();
	private String noun;

	public CombinedNameList(String noun) {
		this.noun = noun;
	}

	public String getName() {
		return ordinals.getName() + " " + noun;
	}
}
