package game.libraries.general;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * It is often useful to map from a pair of objects to an object.
 * 
 * A simple implementation is to use a map, from which one could map onto
 * another map, from which other map one would finally get the object.
 * 
 * <OL>
 * To use the class:
 * <LI> map.put(object1, object2, object);
 * <LI> map.get(object1, object2);
 * <LI> map.iterator();
 * </OL>
 * 
 * The iterator does not support remove.
 */
public class Map2 {
    private Map map = new HashMap();

    public void put(Object object1, Object object2, Object object) {
        Map map2 = (Map) map.get(object1);
        if (map2 == null) {
            map2 = new HashMap();
            map.put(object1, map2);
        }
        map2.put(object2, object);
    }

    public Object get(Object object1, Object object2) {
        Map map2 = (Map) map.get(object1);
        if (map2 == null)
            return null;
        else
            return map2.get(object2);
    }

    /**
     * Return an iterator across all elements.
     */
    public Iterator iterator() {
        return new Map2Iterator(map);
    }

    /**
     * Implement a iterator for the maps.
     */
    public class Map2Iterator implements Iterator {
        /**
         * Use outerIterator to access the inner maps, and innerIterator to
         * access the values of the current inner map.
         */
        private Map outerMap;

        Iterator outerIterator = null;

        Iterator innerIterator;

        Map innerMap = null;

        /**
         * Start by creating an iterator over the outer map's values.
         */
        public Map2Iterator(Map map) {
            outerMap = map;
            outerIterator = outerMap.values().iterator();
            getMapIterator();
        }

        /**
         * Move to the next non-empty inner map: if there is none, innerMap is
         * set to null.
         */
        private void getMapIterator() {
            while (outerIterator.hasNext()) {
                innerMap = (Map) outerIterator.next();
                innerIterator = innerMap.values().iterator();
                if (innerIterator.hasNext())
                    return;
            }
            // if reach here all iterators were empty
            innerMap = null;
        }

        /**
         * Return whether there is another value in the inner most Map.
         */
        public boolean hasNext() {
            // finished all contents of the outer maps, so no more
            if (innerMap == null)
                return false;
            // still things to do in current map Iterator
            if (innerIterator.hasNext())
                return true;
            // if proceed here, need to move to next map Iterator
            getMapIterator();

            return innerMap != null;
        }

        /**
         * Get the next element from the value iterator.
         */
        public Object next() throws NoSuchElementException {
            if (hasNext())
                return innerIterator.next();
            throw new NoSuchElementException("Iterator next without hasNext");
        }

        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException("Cannot remove in element iterator");
        }
    }
}
