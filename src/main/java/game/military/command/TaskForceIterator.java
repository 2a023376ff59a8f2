/*
 * Flattens an iterator of Command objects into one sequence of their task-force elements, draining
 * each command's taskForceIterator before advancing the outer iterator and skipping commands whose
 * iterators are empty.
 */
package game.military.command;

import game.interfaces.Command;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TaskForceIterator implements Iterator {

	Iterator iterator;
	Iterator tfIterator = null;
	Command nextCommand = null;

	public TaskForceIterator(final Iterator iter) {
		super();
		iterator = iter; /* The superior commands' iterator */
		// Primes tfIterator so hasNext can answer without first advancing.
		getCommandIterator();
	}

	private void getCommandIterator() {
		while (iterator.hasNext()) { /* Still commands to investigate */
			nextCommand = (Command) iterator.next();
			tfIterator = nextCommand.taskForceIterator();
			if (tfIterator.hasNext()) {
				return;
			}
		}
		// A null nextCommand marks the outer iterator as exhausted.
		nextCommand = null;
	}

	@Override
	public boolean hasNext() {
		if (nextCommand == null) {
			return false;
		}
		if (tfIterator.hasNext()) {
			return true;
		} /* Still elements to this Command */
		/* No next element here, seek on in next commands */
		getCommandIterator();
		// Once the current inner iterator runs dry, the next non-empty command is sought.
		return nextCommand != null;
	}

	@Override
	public Object next() throws NoSuchElementException {
		// Calling hasNext here advances across empty commands before next is read.
		if (hasNext()) {
			return tfIterator.next();
		}

		throw new NoSuchElementException("Iterator next without hasNext");
	}

	@Override
	public void remove() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("Cannot remove in element iterator");
	}

}
