package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Like the collections iterator but for a single object. Just return the object
 * in the {@link #next} method, and to flag no more set the object to null.
 */
public class SingleIterator implements Iterator {

    Object object;

    public SingleIterator(Object object) {
        this.object = object;
    }

    public boolean hasNext() {
        return object != null;
    }

    public Object next() {
        if (object == null)
            throw new NoSuchElementException("No next object.");
        Object o = object;
        object = null;
        return o;
    }

    /**
     * Removal is not supported.
     */
    public void remove() {
        throw new UnsupportedOperationException("Method remove() not implemented.");
    }
}
