package game.economics.gui.test;

public class CannotComputeException extends Exception {
	/**
	 * Constructor for CannotComputeException.
	 */
	public CannotComputeException() {
		super();
	}

	/**
	 * Constructor for CannotComputeException.
	 */
	public CannotComputeException(String message) {
		super(message);
	}

}
