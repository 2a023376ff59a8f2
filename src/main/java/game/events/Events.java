/*
 * Keeps events in two static lists: addToList queues new events in a pending list, which
 * checkEvents merges into the main list before running the actions of current events that have
 * occurred and dropping those and cancelled ones. Named activation and cancellation search only
 * the main list, and a global condition list backs the condition checks.
 */
package game.events;

import game.events.conditions.Condition;
import game.events.conditions.ConditionList;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Holds the game's events and global conditions and checks the events each turn. */
public class Events {

  private static List list = new ArrayList();
  /**
   * Events queued here are invisible to activate and remove until the next checkEvents merges
   * them.
   */
  private static List dynamic = new ArrayList();
  
  public static void addToList(Object object) {
    dynamic.add(object);
  }

  /** Activates the events with the given name, optionally delayed by the given number of turns. */
  public static void activate(String name, int after) {
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (name.equals(event.getName())) {
        event.activate();
        if (after > 0) {
          // Stores an absolute turn: called on turn 10 with after 3, the event gets 13.
          event.setAfter(Coordinator.getTurn() + after);
        }
      }
    }
  }
  
  /** Cancels the first event with the given name. */
  public static void remove(String name) {
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (name.equals(event.getName())) {
        event.cancel();
        return; // stops at the first match
      }
    }
  }

  /** 
    * Same as <code>hasCondition(condition)</code>, but also checks the civilization.
    */  
  public static boolean conditionMet(Civilization civ, Condition condition) {
    if (condition == null) {
      return false;
    }
    // A global condition counts for every civilization; with a null civ only the global list is
    // consulted.
    if (Events.hasCondition(condition)) {
      return true;
    }
    if (civ != null) {
      return civ.hasCondition(condition);
    }
    return false;
  }

  public static void checkEvents() {
    list.addAll(dynamic);
    dynamic.clear();
    // Removals are gathered and applied after the loop, because removing from list while iterating
    // would make the iterator throw ConcurrentModificationException.
    Collection remove = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      if (event.isCurrent()) {
        if (event.isCancelled()) {
          remove.add(event);
        }
        else if (event.hasOccurred()) {
          remove.add(event);
          event.autocenter();
          event.performActions();
        }
      }
    }
    iterator = remove.iterator();
    while (iterator.hasNext()) {
      list.remove(iterator.next());
    }
    remove.clear();
  }

  /**
   * Uses the list parameter, which shadows the static field, so any event list can be printed.
   */
  public static String diagnostic(String name, List list) {
    String s = "Events, "+name+" for turn "+Coordinator.getTurn()+":";
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Event event = (Event)iterator.next();
      s = s + "\r\n" + event;
    }
    return s;
  }

  private static ConditionList conditions = new ConditionList();
  
  public static void addCondition(Condition condition) {
    conditions.add(condition);
  }
  
  /** 
    * Checks the global condition list.
    */
  static boolean hasCondition(Condition condition) {
    return conditions.hasCondition(condition);
  }

  private Events() {
  }
}
