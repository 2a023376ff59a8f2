/*
 * Applies a caller-supplied float extractor to each element of a collection, either for its side
 * effects or to reduce the collection to a sum, mean, minimum, maximum, or the element with the
 * greatest value. Each reduction walks the collection's iterator once, and average reuses sum.
 */
package game.libraries.general;

import java.util.Collection;

public class Aggregate {

	public interface Value {
		public float get(Object a);
	}

	public static void execute(Collection c, Value val) {
		java.util.Iterator iter = c.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			val.get(obj);
		}
	}

	public static float sum(Collection c, Value val) {
		float ret = 0f;
		java.util.Iterator iter = c.iterator();
		while (iter.hasNext())
			ret += val.get(iter.next());
		return ret;
	}

	public static float average(Collection c, Value val) {
		float ret = sum(c, val);
		int num = c.size();
		if (num > 0)
			ret /= (float)num;
		return ret;
	}

	public static float minimum(Collection c, Value val) {
		float ret = 0f;
		float test = 0f;
		java.util.Iterator iter = c.iterator();
		// The first element seeds the running minimum, and an empty collection returns 0.
		if (iter.hasNext())
			ret = val.get(iter.next());
		while (iter.hasNext()) {
			test = val.get(iter.next());
			if (test < ret)
				ret = test;
		}
		return ret;
	}

	public static float maximum(Collection c, Value val) {
		float ret = 0f;
		float test = 0f;
		java.util.Iterator iter = c.iterator();
		if (iter.hasNext())
			ret = val.get(iter.next());
		while (iter.hasNext()) {
			test = val.get(iter.next());
			if (test > ret)
				ret = test;
		}
		return ret;
	}

	public static Object maximumObject(Collection c, Value val) {
		Object ret = null;
		float max = 0f;
		float test = 0f;
		java.util.Iterator iter = c.iterator();
		while (iter.hasNext()) {
			Object elt = iter.next();
			test = val.get(elt);
			// The null check lets the first element win even when its value is negative, and ties
			// keep the earlier element. An empty collection returns null.
			if ((ret == null) || (test > max)) {
				ret = elt;
				max = test;
			}
		}
		return ret;
	}

}
