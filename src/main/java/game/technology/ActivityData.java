package game.technology;

import game.libraries.parser.XML;
import game.player.Player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores all Activity data objects.
 * <p>
 * This class adds research points from given activities to one or more technologies previously
 * specified in the XML. These objects can be initialised from the XML, but they have no equals()
 * method.
 */
public class ActivityData {
	private Collection			recipients	= new ArrayList();
	private String				name;
	private String				description;
	private boolean				hidden		= false;

	protected ActivityData() {
	}

	private HashMap details = new HashMap();

	/**
	 * Add a number of research points to some technologies, as indicated by the
	 * structure of {@link game.technology.Recipient}s from the XML list
	 */
	public void addToResearch(float points, TechnologiesImplementation technologies, String name) {
		for (Iterator i = recipients.iterator(); i.hasNext();)
			((Recipient) i.next()).setRPs(points, technologies);
		if (Player.has(technologies.getAI().getCivilization())) {
			Float recorded = (Float) details.get(name);
			if (recorded == null)
				recorded = new Float(0);
			recorded = new Float(recorded.floatValue() + points);
			details.put(name, recorded);
		}
	}

	// <Methods to communicate with the tables>
	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String s) {
		description = s;
	}

	public void addRecipient(Recipient a) {
		recipients.add(a);
	}

	public void setHidden(boolean b) {
		hidden = b;

	}

	public boolean isHidden() {
		return hidden;
	}

	// </methods to communicate with the tables>

	// <methods for post-xml processing>
	public void normalise() {
		// Make sure all recipient proportions sum to one.
		float sum = 0;
		for (Iterator i = recipients.iterator(); i.hasNext();)
			sum += ((Recipient) i.next()).getProportion();
		for (Iterator i = recipients.iterator(); i.hasNext();) {
			Recipient recipient = (Recipient) i.next();
			recipient.setProportion(recipient.getProportion() / sum);
		}
	}

	// </methods for post-xml processing>

	public String toString() {
		return "Activity " + getName();
	}

	public String getDetailedInfo() {
		StringBuffer result = new StringBuffer();
		for (Iterator i = details.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			result.append(key);
			result.append(" provides ");
			result.append(details.get(key));
			result.append(" Research points");
			result.append(" to ");
			result.append(getName());
			result.append("\r\n");
		}
		details.clear();

		return result.toString();
	}

	private static Map	activityList	= new HashMap();

	public static Iterator keyIterator() {
		return activityList.keySet().iterator();
	}

	public static Iterator valueIterator() {
		return activityList.values().iterator();
	}

	public static ActivityData get(String name) {
		return ((ActivityData) activityList.get(name));
	}

	private static XML	xml	= new XML() {
								public String getTag() {
									return "activity";
								}

								public Object getInstance() {
									return new ActivityData();
								}

								public Object getInstance(String name) {
									return ActivityData.get(name);
								}

								public void store(Object object) {
									activityList.put(((ActivityData) object).getName(), object);
									((ActivityData) object).normalise();
								}
							};

	public static XML getXML() {
		return xml;
	}
}
