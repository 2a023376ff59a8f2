/*
 * Holds Condition objects in the order they are added and answers whether a given condition is
 * among them.
 */
package game.events.conditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConditionList {

  private Collection list = new ArrayList();


  public void add(Condition condition){ list.add(condition); }

  /**
   * Scans the whole collection and compares with equals(), so duplicates added through add() are
   * kept. An empty list answers false.
   */
  public boolean hasCondition(Condition condition){
    Iterator iterator = list.iterator();
    while (iterator.hasNext()){
      Condition next = (Condition) iterator.next();
      if (next.equals(condition)){
        return true;
      }
    }
    return false;
  } // end hasCondition()



}
