/*
 * Groups sub-plans under one plan. addSubPlan collects them in a list, and simulate runs each
 * sub-plan again and again until its confidence stops rising or reaches 1. isMoreSuccessfulThan
 * first writes this plan's own value into its success object, then compares it with the other
 * plan's success.
 */
package game.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class ComplexPlan extends AbstractPlan implements Plan
{
  private ArrayList subPlans;
  private float value;
  
  public void addSubPlan(final Plan plan)
  {
    subPlans.add(plan);
  }
  
  public void setValue(final float val)
  {
    value = val;
  }
  
  public boolean isMoreSuccessfulThan(final Plan plan)
  {
    final Success success = getSuccess();
    
    if (success == null)
    {
      return false;
    }
    
    // Copies the stored value, 1.0 unless setValue changed it, into the success object before the
    // comparison.
    success.setValue(value);
    
    return getSuccess().isMoreSuccessfulThan(plan.getSuccess());
  }
  
  public void simulate()
  {
    final Iterator it = subPlans();
    while (it.hasNext())
    {
      final Plan subPlan = (Plan) it.next();
      
      // Starting at -1 and 0 makes the loop run at least once. For example, confidences 0.4, 0.7
      // and 0.7 stop the loop after the third run, because 0.7 is not above 0.7.
      float previousConfidence = -1;
      float currentConfidence = 0;
      
      // Keep simulating while the confidence still improves and is below certainty
      while (currentConfidence > previousConfidence && currentConfidence < 1)
      {
        subPlan.simulate();
        previousConfidence = currentConfidence;
        currentConfidence = subPlan.getSuccess().getConfidence();
      }
    }
  }
  
  protected Iterator subPlans()
  {
    return subPlans.iterator();
  }
  
  protected void sortPlans()
  {
    // Collections.sort needs the sub-plans to be mutually Comparable and throws ClassCastException
    // if they are not.
    Collections.sort(subPlans);
  }
  
  public ComplexPlan()
  {
    subPlans = new ArrayList();
    value = 1.0f;
  }
}
