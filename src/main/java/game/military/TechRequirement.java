package game.military;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/** Contains a list of the military effects a technology has and passes
 *  on change notifications to its own observers.
 */

public class TechRequirement extends Observable implements Observer {

	public TechRequirement() {
	}

	private String itsTech;
	public void	setTechnology( String t) {
		itsTech = t;
	}
	public String getTech() {
		return itsTech;
	}

	private float startLevel = 0.0f;
	public void setStartLevel( float l) {
		startLevel = l;
	}
	public float getStartLevel() {
		return startLevel;
	}

	private ArrayList effects = new ArrayList( 1);
	public void addEffect( MilitaryTechEffect e) {
		effects.add( e);
	}
	public Iterator effectsIterator() {
		return effects.iterator();
	}

	public void update( Observable o, Object arg) {
		// Just notify everyone
		setChanged();
		this.notifyObservers( null);
	}
}
