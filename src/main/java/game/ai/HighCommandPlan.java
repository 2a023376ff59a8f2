/*
 * Pairs a military attitude with a target share of resources and a running count of resources
 * assigned to it. getWeightedResources divides the count by the share, so share 0.5 with 2
 * resources gives 4. With share 0, float division yields infinity, or NaN when the count is also
 * 0.
 */
package game.ai;

public class HighCommandPlan
{
  private MilitaryAttitude attitude;
  private float proportion;
  private float currentResources;
  
  public void setAttitude(final String attitudeName)
  {
    // A null name leaves the current attitude unchanged.
    if (attitudeName != null)
    {
      attitude = MilitaryAttitude.get(attitudeName);
    }
  }
  
  public void setProportion(final float prop)
  {
    proportion = prop;
  }
  
  public MilitaryAttitude getAttitude()
  {
    return attitude;
  }
  
  public float getProportion()
  {
    return proportion;
  }
  
  public float getWeightedResources()
  {
    return currentResources / proportion;
  }
  
  public void updateResources()
  {
    // The count starts at 0 and moves by exactly one per call, and nothing stops it from going
    // negative.
    ++currentResources;
  }

  public void removeResource()
  {
    --currentResources;
  }
  
  public HighCommandPlan()
  {
    proportion = 1.0f;
    currentResources = 0.0f;
  }
  
  public HighCommandPlan(final MilitaryAttitude attitude)
  {
    this();
    this.attitude = attitude;
  }
}
