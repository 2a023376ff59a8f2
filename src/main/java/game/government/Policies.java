package game.government;

/** Common base of the policy classes. */
abstract class Policies {
  /** Adjust policy value, only up to a certain percentage per level.
      So, if currentValue is .2, newValue is .5, and you can only adjust
      by 25% at a time (.25), the new currentValue is .4, a quarter of the
      way from .2 to 1.<p>
      Number resulting should be between currentValue and newValue. */
  protected float adjustValue(float currentValue, float newValue,
			      float maxPerLevel) {
    if (newValue < currentValue) {
      float newValueNeeded = currentValue * (1 - maxPerLevel);
      if (newValue < newValueNeeded) newValue = newValueNeeded;
    }
    else {
      if (newValue > currentValue) {
	float newValueNeeded = currentValue + (1 - currentValue) * maxPerLevel;
	if (newValue > newValueNeeded) newValue = newValueNeeded;
      }
    }
    return newValue;
  }
  
}
