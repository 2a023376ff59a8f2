/*
 * Binds XML element content to one property of a target object through reflection, keeping at most
 * one setter that takes a simple value (a primitive, its wrapper or String) and one that takes any
 * other class. add sorts each setter into its slot, and set decides for each element which one to
 * call. The simple path trims the element text and converts it by the setter's parameter type
 * name. The class path gets an object, either from a matching getter or newly constructed, has
 * ObjectBuilder work on it with the element, and then passes it to the setter. Conversion and
 * invocation failures are reported through ErrorDisplay.exit.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SetMethod extends AbstractSetter {
	//----------------------------------------------------------------------------------------
	private Method primitiveParameter = null;
	/**
	 * Setter for any other parameter type; it also keeps the first one added.
	 */
	private Method classParameter = null;
	//----------------------------------------------------------------------------------------
	public SetMethod(Object object, Method method) {
		// On a fresh instance add always fills one slot, so set always has at least one setter to
		// choose from.
		super(object);
		this.add(method);
	}
	//----------------------------------------------------------------------------------------
	public boolean add(Method method) {
		// Precondition: the method takes at least one parameter, since index 0 is read; only that
		// first parameter's type decides the slot.
		String typeOfParameter = method.getParameterTypes()[0].getName();
		// Names are compared as Class.getName returns them: primitives appear as "int", "char" and
		// so on, while wrappers and String appear with their java.lang names.
		if (typeOfParameter.equals("int") ||
			typeOfParameter.equals("float") ||
			typeOfParameter.equals("byte") ||
			typeOfParameter.equals("short") ||
			typeOfParameter.equals("long") ||
			typeOfParameter.equals("double") ||
			typeOfParameter.equals("boolean") ||
			typeOfParameter.equals("char") ||
			typeOfParameter.equals("java.lang.String") ||
			typeOfParameter.equals("java.lang.Integer") ||
			typeOfParameter.equals("java.lang.Float") ||
			typeOfParameter.equals("java.lang.Byte") ||
			typeOfParameter.equals("java.lang.Short") ||
			typeOfParameter.equals("java.lang.Long") ||
			typeOfParameter.equals("java.lang.Double") ||
			typeOfParameter.equals("java.lang.Boolean") ||
			typeOfParameter.equals("java.lang.Character")) {
			return addPrimitive(method);
			} // if
		else return addClass(method);
	} // add
	//----------------------------------------------------------------------------------------
	private boolean addPrimitive(Method method) {
		// Returns false and keeps the stored setter when a simple-type setter is already present,
		// so a caller can detect the duplicate.
		if (primitiveParameter == null) {
			primitiveParameter = method;
			return true;
		} // if
		return false;
	} // addPrimitive
	//----------------------------------------------------------------------------------------
	private boolean addClass(Method method) {
		// Same first-wins rule as addPrimitive, applied to the class-typed slot.
		if (classParameter == null) {
			classParameter = method;
			return true;
		} // if
		return false;
	} // addClass
	//----------------------------------------------------------------------------------------
	public void set(Element xml) {
		// With no class setter, the simple one is used whatever the element holds. Otherwise the
		// simple setter is used only if it exists and the element has no children but does have
		// text. For example, a childless element with text "5" goes to an int setter, while an
		// element with nested children or with null contents goes to the class setter.
		if (classParameter == null ||
			(primitiveParameter != null && xml.size() == 0 && xml.getContents() != null)) setPrimitiveParameter(xml); 
		else setClassParameter(xml);
	}
	//----------------------------------------------------------------------------------------
	public void setPrimitiveParameter(Element xml) {
		String typeOfParameter = primitiveParameter.getParameterTypes()[0].getName();
		Object parameter = null;

		// Surrounding whitespace is dropped before parsing, so " 5 \n" becomes "5"; null contents
		// stay null and lead to the default below.
		String value = xml.getContents();
		if (value != null) value = value.trim();

		// Primitive types pass false, so missing text gives a zero-like default (true for
		// boolean), because null cannot be passed to a primitive parameter. Wrapper types pass
		// true and get null instead. String receives the trimmed text, or null, unchanged.
		if (typeOfParameter.equals("int")) parameter = getInt(value, false); else
		if (typeOfParameter.equals("float")) parameter = getFloat(value, false); else
		if (typeOfParameter.equals("byte")) parameter = getByte(value, false); else
		if (typeOfParameter.equals("short")) parameter = getShort(value, false); else
		if (typeOfParameter.equals("long")) parameter = getLong(value, false); else
		if (typeOfParameter.equals("double")) parameter = getDouble(value, false); else
		if (typeOfParameter.equals("boolean")) parameter = getBoolean(value, false); else
		if (typeOfParameter.equals("char")) parameter = getCharacter(value, false); else
		if (typeOfParameter.equals("java.lang.String")) parameter = value; else 
		if (typeOfParameter.equals("java.lang.Integer")) parameter = getInt(value, true); else
		if (typeOfParameter.equals("java.lang.Float")) parameter = getFloat(value, true); else
		if (typeOfParameter.equals("java.lang.Byte")) parameter = getByte(value, true); else
		if (typeOfParameter.equals("java.lang.Short")) parameter = getShort(value, true); else
		if (typeOfParameter.equals("java.lang.Long")) parameter = getLong(value, true); else
		if (typeOfParameter.equals("java.lang.Double")) parameter = getDouble(value, true); else
		if (typeOfParameter.equals("java.lang.Boolean")) parameter = getBoolean(value, true); else
		if (typeOfParameter.equals("java.lang.Character")) parameter = getCharacter(value, true);
		try {
			// invoke takes its arguments as an array, and the target is the object field inherited
			// from AbstractSetter.
			Object[] parameters = new Object[1];
			parameters[0] = parameter;
			primitiveParameter.invoke(object, parameters);
		} catch (InvocationTargetException ite) {
			ErrorDisplay.exit(
				"ObjectBuilder invoke method " + primitiveParameter.getName() + ", parameter " + parameter, ite);
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit(
				"ObjectBuilder invoke method " + primitiveParameter.getName() + ", parameter " + parameter, iae);
		}
	}
	//----------------------------------------------------------------------------------------
	public void setClassParameter(Element xml) {
		// The argument is built first, recursively when the element nests further, and only then
		// handed to the class setter.
		Object parameter = getInnerObject(xml);
		try {
			Object[] parameters = new Object[1];
			parameters[0] = parameter;
			classParameter.invoke(object, parameters);
		} catch (InvocationTargetException ite) {
			ErrorDisplay.exit(
				"ObjectBuilder invoke method " + classParameter.getName() + ", parameter " + parameter, ite);
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit(
				"ObjectBuilder invoke method " + classParameter.getName() + ", parameter " + parameter, iae);
		}
	}
	//----------------------------------------------------------------------------------------
	private Object getInt(String value, boolean canBeNull) {
		// Non-null text must parse completely as a decimal int: "42" gives 42, while "4.2" or
		// "0x2A" ends in ErrorDisplay.exit.
		if (value != null) {
			try {
				return new Integer(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Integer(0);
	}
	//----------------------------------------------------------------------------------------
	private Object getFloat(String value, boolean canBeNull) {
		if (value != null) {
			try {
				// Float parsing also accepts forms such as "1e3" or "NaN".
				return new Float(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Float(0);
	}
	//----------------------------------------------------------------------------------------
	private Object getByte(String value, boolean canBeNull) {
		if (value != null) {
			try {
				// Byte accepts only -128 to 127, so "200" throws NumberFormatException and is
				// reported.
				return new Byte(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Byte("0");
	}
	//----------------------------------------------------------------------------------------
	private Object getShort(String value, boolean canBeNull) {
		if (value != null) {
			try {
				return new Short(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Short("0");
	}
	//----------------------------------------------------------------------------------------
	private Object getLong(String value, boolean canBeNull) {
		if (value != null) {
			try {
				return new Long(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Long(0);
	}
	//----------------------------------------------------------------------------------------
	private Object getDouble(String value, boolean canBeNull) {
		if (value != null) {
			try {
				return new Double(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		return new Double(0);
	}
	//----------------------------------------------------------------------------------------
	private Object getBoolean(String value, boolean canBeNull) {
		if (value != null) {
			try {
				// The Boolean constructor never rejects text: "true" in any letter case gives
				// true, and anything else, such as "yes", gives false.
				return new Boolean(value);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a boolean in XML field " + primitiveParameter.getName() + ": " + value, nfe);
			}
		}
		if (canBeNull) return null;
		// A missing value for a primitive boolean defaults to true, unlike the numeric defaults of
		// zero.
		return new Boolean(true);
	}
	//----------------------------------------------------------------------------------------
	private Object getCharacter(String value, boolean canBeNull) {
		if (value != null) {
			// Exactly one character is accepted after trimming, so "ab" or an empty string is
			// reported.
			if (value.length() != 1) ErrorDisplay.exit(
					"Not a character in XML field " + primitiveParameter.getName() + ": " + value, null);
			return new Character(value.charAt(0));
		} // if
		if (canBeNull) return null;
		return new Character('\0');
	}
	//----------------------------------------------------------------------------------------
	private Object getInnerObject(Element xml) {
		try {
			// The getter name is "get" plus the element tag, compared without regard to case, so
			// the tag "position" finds getPosition.
			String innerClassMethod = "get" + xml.getTag();
			Class outerClass = object.getClass();
			Class innerClass = classParameter.getParameterTypes()[0];
			Method[] outerMethod = outerClass.getMethods();
			Object result = null;
			// reuse an instance returned by a matching getter, if there is one
			for (int i = 0; i < outerMethod.length; i++) {
				Method method = outerMethod[i];
				// A getter qualifies only if it takes no parameters and its return type equals the
				// setter's parameter class exactly; if several qualify, the last one checked wins.
				if (innerClassMethod.equalsIgnoreCase(method.getName()) &&
					method.getParameterTypes().length == 0 &&
					method.getReturnType().equals(innerClass))
					result = method.invoke(object);
			}
			// A null result, whether from no matching getter or from a getter that returned null,
			// falls back to the class's no-argument constructor through newInstance.
			if (result == null) {
				result = innerClass.newInstance();
			}
			// The builder is created only for its effect on result with this element and the
			// owner; the reference itself is not kept.
			new ObjectBuilder(xml, object, result);
			return result;
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), iae);
		} catch (InstantiationException ie) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), ie);
		} catch (InvocationTargetException ite) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), ite);
		}
		// Reached only if ErrorDisplay.exit returns after an exception, in which case the setter
		// receives null.
		return null;
	}
}
