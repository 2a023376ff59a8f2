/*
 * Writes one XML element's trimmed text into one reflected field of a target object. The object
 * comes from AbstractSetter and the Field comes from the constructor. set picks a conversion by
 * the field's type name. int, float, byte and long use typed parsers, String is stored as is, and
 * the other primitives are boxed. Any other type gets a new instance, which ObjectBuilder fills
 * from the same element before it is assigned. Any parse or reflection failure goes to
 * ErrorDisplay.exit with the field name and the raw value.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.Field;

public class SetField extends AbstractSetter {
	//----------------------------------------------------------------------------------------
	private Field field;
	//----------------------------------------------------------------------------------------
	public SetField(Object object, Field field) {
		super(object);
		this.field = field;
	}
	//----------------------------------------------------------------------------------------
	public void set(Element xml) {
		// Trimming lets padded text such as " 42 " parse as 42. The numeric parsers would reject
		// the surrounding whitespace.
		String value = xml.getContents().trim();
		String typeOfField = field.getType().getName();
		// The checks run in order, so String is caught before the isPrimitive test. Any
		// non-primitive type that is not String falls through to setInnerObject.
		if (typeOfField.equals("int")) setInt(value);
		else
		if (typeOfField.equals("float")) setFloat(value);
		else
		if (typeOfField.equals("byte")) setByte(value);
		else
		if (typeOfField.equals("long")) setLong(value);
		else
		if (typeOfField.equals("java.lang.String")) setString(value);
		else
		if (field.getType().isPrimitive()) setPrimitive(value, typeOfField);
		else
			setInnerObject(xml);
	}
	//----------------------------------------------------------------------------------------
	private void setPrimitive(String value, String typeOfField) {
		String name = field.getName();
		try {
			Object boxed;
			// Only boolean, double, short and char can reach this method. Boolean.valueOf never
			// throws, so "yes" becomes false. A char takes only the first character, so "abc"
			// stores 'a'.
			if (typeOfField.equals("boolean")) boxed = Boolean.valueOf(value);
			else if (typeOfField.equals("double")) boxed = Double.valueOf(value);
			else if (typeOfField.equals("short")) boxed = Short.valueOf(value);
			else boxed = Character.valueOf(value.charAt(0));
			field.set(object, boxed);
		} catch (NumberFormatException nfe) {
			ErrorDisplay.exit(
				"Not a number in XML field " + name + ": " + value, nfe);
		} catch (IndexOutOfBoundsException ioe) {
			// This is reached only for a char field whose trimmed text is empty, because charAt(0)
			// has nothing to read.
			ErrorDisplay.exit(
				"Empty XML field " + name, ioe);
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit(
				"ObjectBuilder setPrimitive " + name + ", value " + value, iae);
		}
	}
	//----------------------------------------------------------------------------------------
	private void setInt(String value) {
		String name = field.getName();
		if (value != null) {
			try {
				// Out-of-range text such as "3000000000" throws NumberFormatException. It is
				// reported the same way as non-numeric text.
				int intvalue = Integer.parseInt(value);
				field.setInt(object, intvalue);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + name + ": " + value, nfe);
			} catch (IllegalAccessException iae) {
				ErrorDisplay.exit(
					"ObjectBuilder setInt " + name + ", value " + value, iae);
			}
		}
	}
	//----------------------------------------------------------------------------------------
	private void setFloat(String value) {
		String name = field.getName();
		if (value != null) {
			try {
				float intvalue = Float.parseFloat(value);
				field.setFloat(object, intvalue);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + name + ": " + value,	nfe);
			} catch (IllegalAccessException iae) {
				ErrorDisplay.exit(
					"ObjectBuilder setFloat " + name + ", value " + value, iae);
			}
		}
	}
	//----------------------------------------------------------------------------------------
	private void setByte(String value) {
		String name = field.getName();
		if (value != null) {
			try {
				// Byte.parseByte accepts only -128 to 127, so "200" is reported as not a number.
				byte bytevalue = Byte.parseByte(value);
				field.setByte(object, bytevalue);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + name + ": " + value,	nfe);
			} catch (IllegalAccessException iae) {
				ErrorDisplay.exit(
					"ObjectBuilder setByte " + name + ", value " + value, iae);
			}
		}
	}
	//----------------------------------------------------------------------------------------
	private void setLong(String value) {
		String name = field.getName();
		if (value != null) {
			try {
				long longvalue = Long.parseLong(value);
				field.setLong(object, longvalue);
			} catch (NumberFormatException nfe) {
				ErrorDisplay.exit(
					"Not a number in XML field " + name + ": " + value,	nfe);
			} catch (IllegalAccessException iae) {
				ErrorDisplay.exit(
					"ObjectBuilder setLong " + name + ", value " + value, iae);
			}
		}
	}
	//----------------------------------------------------------------------------------------
	private void setString(String value) {
		String name = field.getName();
		try {
			// The trimmed text is stored directly. An empty element gives an empty string, not
			// null.
			field.set(object, value);
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit(
				"ObjectBuilder setString " + name + ", value " + value, iae);
		}
	}
	//----------------------------------------------------------------------------------------
	private void setInnerObject(Element xml) {
		String name = field.getName();
		Class nestedClass = field.getType();
		try {
			// The nested type needs an accessible no-argument constructor. Otherwise
			// InstantiationException or IllegalAccessException ends up in ErrorDisplay.exit.
			Object nestedInstance = nestedClass.newInstance();
			// The instance is filled from the same element, with the enclosing object also passed
			// in. This happens before the assignment below, so the field only ever receives a
			// built instance.
			new ObjectBuilder(xml, object, nestedInstance);
			field.set(object, nestedInstance);
		} catch (IllegalAccessException iae) {
			ErrorDisplay.exit(
				"ObjectBuilder setInnerObject " + name, iae);
		} catch (InstantiationException ie) {
			ErrorDisplay.exit(
				"ObjectBuilder setInnerObject " + name, ie);
		}
	}
}
