package game.military;

/**
 * Something that can take other units aboard, such as a ship.
 */
public interface BoardingElement {
	/**
	 * @return the space available for boarding units
	 */
	float boardingSpace();
}
