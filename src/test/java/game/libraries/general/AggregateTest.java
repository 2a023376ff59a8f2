package game.libraries.general;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The smallest and the largest value of a collection, and the element that has the largest.
 */
public class AggregateTest {

	@Test
	public void minimumAndMaximumFindTheirOwnEnd() {
		List values = Arrays.asList(new Float[] { 2f, 1f, 3f });
		Aggregate.Value value = a -> ((Float) a).floatValue();
		assertEquals(1f, Aggregate.minimum(values, value), 0f);
		assertEquals(3f, Aggregate.maximum(values, value), 0f);
		assertEquals(3f, Aggregate.maximumObject(values, value));
	}
}
