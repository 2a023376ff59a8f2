package game.libraries.general;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * It is often useful to iterate over a set of sets. Java does not provide this
 * directly, but does allow the creation of this sort of iterator quite easily.
 * An Iterators object is passed in that creates the outer iterator and, for
 * each of its objects, the inner iterator.
 */
public class SubIterator implements Iterator {
    /**
     * This class is really a convenience class to manage the creation of
     * SubIterators with the two methods.
     */
    public interface Iterators {
        public Iterator getIterator();

        public Iterator getSubIterator(Object object);
    }

    /**
     * These are private and all reference is through the little interface
     * provided in Iterators above.
     */
    private Iterators iterators;

    private Iterator iterator;

    private Iterator subIterator = null;

    /**
     * This holds the object returned by next() which is required because it is
     * necessary to progress the iterator to see if the next iterator is null.
     * When this is null, no more elements, i.e. all iterator exhausted.
     */
    private Object iteratorObject;

    /**
     * Start by creating the outer iterator.
     */
    public SubIterator(Iterators iterators) {
        this.iterators = iterators;
        iterator = this.iterators.getIterator();
        nextIteration();
    }

    /**
     * Move to the next subIterator that is null or has elements: if there is
     * none, iteratorObject is set to null.
     */
    private void nextIteration() {
        while (iterator.hasNext()) {
            iteratorObject = iterator.next();
            subIterator = iterators.getSubIterator(iteratorObject);
            if ((subIterator == null) || subIterator.hasNext())
                return;
        }
        // if reach here all iterators were empty
        iteratorObject = null;
    }

    /**
     * Return whether there is another object in the sub iterator. The method
     * has to deal with having exhausted the subIterator and moving to the next
     * iterator, and continue until finding a sub iterator which has some
     * elements in it, or an null subIterator when it retires.
     */
    public boolean hasNext() {
        // finished all contents of the outer iterator, so no more
        if (iteratorObject == null)
            return false;
        // there is still things to do in current sub Iterator, or it is null
        if ((subIterator == null) || subIterator.hasNext())
            return true;
        // if reach here, need to move to next sub Iterator
        nextIteration();

        return iteratorObject != null;
    }

    /**
     * Get the next element from the value iterator. There is a difficulty,
     * which is that it is necessary to move to the next Iterator before
     * returning the object to be returned!
     */
    public Object next() {
        if (hasNext()) {
            if (subIterator == null) {
                // sub iteration has not taken place, so cause it now. The
                // resulting iteratorObject will be what was used to extract
                // the subIterator so is the correct one to return.
                Object object = iteratorObject;
                nextIteration();
                return object;
            } else
                return subIterator.next();
        }
        throw new NoSuchElementException("Iterator next without hasNext");
    }

    public void remove() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Cannot remove");
    }
}
