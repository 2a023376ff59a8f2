/*
 * Chooses a string from technology knowledge: rules of technology, minimum knowledge and string
 * are checked in the order they were added, and a default is used otherwise.
 */
package game.interfaces;

import java.util.ArrayList;

public class TechnologyDependantString{
	/**
	 * Parallel lists in which index i of each belongs to one rule; both stay null until the first
	 * addString.
	 */
	private ArrayList conditions = null;
	private ArrayList values = null;

	private String defaultValue;

	public TechnologyDependantString(){
	}

	public TechnologyDependantString(String defaultValue){
		this.defaultValue = defaultValue;
	}

	public void addString (String technology, float minKnowledge, String value){
		if (conditions == null){
			conditions = new ArrayList();
			values = new ArrayList();
		}
		Object[] thisLine = new Object[2];
		thisLine [0] = technology;
		thisLine [1] = new Float (minKnowledge);
		conditions.add(thisLine);
		values.add (value);
	}

	/**
	 * Stops at the first unmet rule, so order matters: with rules (A,1,"x") then (B,2,"y") and
	 * knowledge A=1.5, B=1, the result is "x"; with A=0.5 the default comes back even if B
	 * qualifies.
	 */
	public String getString (Technologies techs){
		String value = defaultValue;

		if (null != conditions){
			for (int i = 0, s = conditions.size(); i < s; i++){
				Object[] thisLine = (Object[])conditions.get(i);

				String technology = (String)thisLine [0];
				Float minKnowledge = (Float)thisLine [1];

				if (techs.getKnowledge(technology) >= minKnowledge.floatValue()){
					value = (String)values.get(i);
				}
				else{
					return value;
				}
			}
		}

		return value;
	}

	public void setDefault (String value){
		defaultValue = value;
	}

	public void addTechnology (StringTechnologyData data){
		addString (data.name, data.knowledge, data.image);
	}

	public static class StringTechnologyData{
		public String name;
		public float knowledge;
		public String image;
	}
}
