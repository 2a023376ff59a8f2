/*
 * Fills an object from parsed Element children by reflection. The constructor first maps each
 * public field's lower-cased name to a SetField. It then maps public one-argument set/add methods
 * by their lower-cased suffix to a SetMethod, and calls setParent right away when a parent is
 * given. Finally it sends each child element to the setter whose key equals the element's
 * lower-cased tag.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectBuilder {
	private Map settings = new HashMap();
	
	public ObjectBuilder(Element data, Object parent, Object obj) {
		settings.clear();
		assembleFields(obj);
		assembleAccessors(parent, obj);
		setAllData(data, parent, obj);
	}

	private void setAllData(Element data, Object parent, Object obj) {
		for (Iterator i = data.iterator(); i.hasNext();) {
			Element element = (Element) i.next();
			setData(element, obj);
		}
	}

	private void setData(Element element, Object obj) {
		// Both the tag and the keys are lower-cased, so matching ignores case.
		String tag = element.getTag().toLowerCase();
		AbstractSetter setter = (AbstractSetter) settings.get(tag);
		if (setter != null)
			setter.set(element);
		else {
			// An element with no matching setter is only reported on standard output and is
			// skipped.
			System.out.println("Setter not found for " + tag + " in " + obj.getClass().getName());
		}
	}

	private void assembleFields(Object obj) {
		Class clazz = obj.getClass();
		Field[] fields = clazz.getFields();
		for (int i = 0; i < fields.length; ++i) {
			Field field = fields[i];
			AbstractSetter setter = new SetField(obj, field);
			settings.put(field.getName().toLowerCase(), setter);
		}
	}

	private void assembleAccessors(Object parent, Object obj) {
		Class clazz = obj.getClass();
		Method[] methods = clazz.getMethods();
		for (int i = 0; i < methods.length; ++i) {
			Method method = methods[i];
			if (method.getParameterTypes().length != 1)
				continue;	// Not a setter (not exactly one parameter)
			String mName = method.getName();
			// With a null parent, setParent is not invoked; it is registered under "parent" like
			// any other setter.
			if ((parent != null) && "setParent".equals(mName)) {
				Object[] args = new Object[1];
				args[0] = parent;
				try {
					method.invoke(obj, args);
				} catch (IllegalAccessException e) {
					ErrorDisplay.exit("ObjectBuilder setParent", e);
				} catch (InvocationTargetException e) {
					ErrorDisplay.exit("ObjectBuilder setParent", e);
				}
				continue;
			}
			SetMethod smethod = null;
			if (((mName.startsWith("set") && !mName.equals("set"))
					|| (mName.startsWith("add") && !mName.equals("add"))
				 ))
			{
				// "set" and "add" are both three letters long, so setName and addName both map to
				// the key "name".
				String fName = mName.substring(3).toLowerCase();
				try {
					smethod = (SetMethod) settings.get(fName);
				} catch (ClassCastException e) {
					// When a public field already holds this key, the cast fails, a message is
					// printed and no further methods are assembled.
					Object o = settings.get(fName);
					System.out.println("Error in setting method for " + fName
							+ " class should be SetMethod, but is " + o.getClass().getName());
					return;
				}
				if (smethod == null) {
					smethod = new SetMethod(obj, method);
					settings.put(fName, smethod);
				} else if (!smethod.add(method)) {
					ErrorDisplay.exit("Duplicate setters for " + fName + " in " + obj.getClass().getName(), null);
				}
			}

		}
	}

}
