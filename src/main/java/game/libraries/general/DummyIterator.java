package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing, for where no elements are to be listed.
 */
public class DummyIterator implements Iterator {

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException("No next object.");
    }

    /**
     * Removal is not supported.
     */
    public void remove() {
        throw new UnsupportedOperationException("Method remove() not implemented.");
    }
}
