/*
 * Keeps a civilization's pending road segments and wall orders and, on each productionCycle,
 * spends the economy's road-building and fortification-building points on them. Roads are built in
 * queue order through Movement.build until one returns a negative cost; each built segment is
 * removed and its cost is taken from the economy's road points. Walls are looked up by their type
 * string, created when the remaining fortification Cost allows it, and then removed, while walls
 * that cannot be paid for stay queued. Reports and warnings are sent as economics messages to
 * DisplayEvents.
 */
package game.government;

import game.economics.CivEconomy;
import game.economics.infrastructure.InfrastructureInfo;
import game.gui.events.DisplayEvents;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.military.WallArchetype;
import game.movement.Movement;
import game.movement.MovementList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Holds the roads and walls ordered by a civilization and builds them
    each production cycle as far as the allocated funds allow.
*/

public class ProductionQueue {
  private Civilization civ;
  private MovementList roadList = new MovementList();
  /**
   * Entries come only from addFortification and stay in order until they are built.
   */
  private ArrayList fortificationList = new ArrayList();

  public ProductionQueue(Civilization aCiv) {
    civ = aCiv;
  }

  public Civilization getCivilization() { return civ; }

  public void addRoads(List moves) {
    roadList.addAll(moves);
  }

  public void addFortification(Square s, String wallType) {
    // A null type is rejected because building and costing both look the wall up by this string.
    if (wallType == null) {
      System.out.println("No fortification type chosen. Can't build.");
      return;
    }
    Object[] qstuff = new Object[2]; // [0] is Square, [1] is wall type as a String
    qstuff[0] = s;
    qstuff[1] = wallType;
    fortificationList.add(qstuff);
      
  }

  /**
   * Returns the square of the oldest queued wall, or null when the queue is empty.
   */
  public Square getFortificationSquare() {
    Object next = null;
    if (fortificationList.size() > 0) next = fortificationList.get(0);
    if (next != null)return ((Square) ((Object[]) next)[0]);
    return null;
  }

  public void clearRoads() {
    roadList.clear();
  }

  public MovementList getRoadList() { return roadList; }
  /**
   * Builds a new list that holds just the squares, in queue order, so changes to it leave the
   * queue untouched.
   */
  public ArrayList getWallsList() {
    ArrayList as = new ArrayList();
    for (Iterator it = fortificationList.iterator(); it.hasNext(); )
      as.add(((Object[]) it.next())[0]);
    return as;
  }

  /**
   * Roads go first, but they draw on separate funds from walls, so the order does not change what
   * is affordable.
   */
  public void productionCycle() {
    buildRoads();
    buildFortifications();
  }

  private void buildRoads() {
    // This local copy is reduced in step with the economy's own points, one cost at a time.
    float amountLeft = ((CivEconomy) civ.getGovernment().getEconomy()).getRoadBuildingPoints();
    String msgTitle = null, msgText = null;
    // Neither early exit builds anything: one reports orders with no funds, the other reports more
    // than 100 funds with no orders.
    if (amountLeft <= 0 && roadList.size() > 0) {
      msgText =
          "Road segments planned: " + 
          roadList.size() +
          "\r\n" +
          "Total Road Building funds needed: " +
          getTotalCostToBuildRoads();
      displayBuilding("Roads planned, but no road-building funds allocated", msgText);
      return;
    }
    else if (amountLeft > 100 && roadList.size() == 0) {
       msgText = "Total Road Building funds available: " + amountLeft;
      displayBuilding("Road-building funds > 100 with no orders!", msgText);
      return;
    }

    while (roadList.size() > 0) {
      for (Iterator it = roadList.iterator(); it.hasNext(); ) {
        Movement m = (Movement) it.next();
        // A negative return means this segment cannot be paid for, so it and every later segment
        // stay queued for the next cycle.
        float cost = m.build(amountLeft);
        if (cost < 0) { // not enough funds!
          if (msgTitle != null) msgText += "\r\n  Not enough funds to continue\r\n" +
              "Total Road Building funds available: " +
              amountLeft +
              "\r\n" +
              "Total Road Building funds needed: " +
              getTotalCostToBuildRoads();
          displayBuilding(msgTitle, msgText);
          return;
        }
        // The title is set only after the first segment is built, and displayBuilding shows
        // nothing while it is null.
        if (msgTitle == null) {
          msgText = civ.getName() + " has built roads";
          msgTitle = msgText;
        }
        msgText += "\r\n  " + m.getSource() + " to " + m.getDestination() + ", cost: " + Math.round(
            m.getCost() * 4
            );
        ((CivEconomy) civ.getGovernment().getEconomy()).addToRoadBuildingPoints(-cost);
        amountLeft -= cost;
        // Removing through the iterator keeps the loop valid and drops only segments that were
        // paid for.
        it.remove();
      }

    }
    if (msgTitle != null) msgText += "\r\n  All roads have been built";
    displayBuilding(msgTitle, msgText);
  }

  private void displayBuilding(String msgTitle, String msgText) {
    if (msgTitle != null)
    DisplayEvents.addEconomics(msgTitle, msgText);
  }

  /**
   * Sums four times each segment's getCost, the same scale as the cost shown for each built road.
   */
  private float getTotalCostToBuildRoads() {
    float cost = 0;
    for (Iterator it = roadList.iterator(); it.hasNext(); )
      cost += (4 * ((Movement) it.next()).getCost());
    return cost;
  }

  /**
   * Each queued wall adds its production plus its services cost; for example, costs of 30 and 10
   * add 40.
   */
  private float getTotalCostToBuildWalls() {
    float cost = 0;
    for (Iterator it = fortificationList.iterator(); it.hasNext(); ) {
      Object[] o = (Object[]) it.next();
      String wallType = (String) o[1];
      Cost infraCost = WallArchetype.get(wallType).getCost();
      cost += (infraCost.getProduction() + infraCost.getServices());
    }
    return cost;
  }

  private void buildFortifications() {
    String title = "Wall has been built", msgText = null;

    Cost amountLeft = ((CivEconomy) civ.getGovernment().getEconomy()).getFortificationBuildingPoints();
    // Only the production part of the available Cost is checked for these warnings.
    if (amountLeft.getProduction() <= 0 && fortificationList.size() > 0) {
      msgText =
          "Walls planned: " +
          fortificationList.size() +
          "\r\n" +
          "Total Wall Building funds needed: " +
          getTotalCostToBuildWalls();
      displayBuilding("Walls planned, but no wall-building funds allocated", msgText);
      return;
    }
    else if (amountLeft.getProduction() > 100 && fortificationList.size() == 0) {
       msgText = "Total Wall Building production funds available: " + amountLeft.getProduction();
      displayBuilding("Wall-building funds > 100 with no orders!", msgText);
      return;
    }
    int counter = 0;
    for (Iterator it = fortificationList.iterator(); it.hasNext(); ) {
      Object[] info = (Object[]) it.next();
      Square fs = (Square) info[0];
      String wallString = (String) info[1];
      Buildable buildable = (InfrastructureInfo.getInfrastructureInfo(wallString)).getBuildable();
      // When subtract returns true the wall is created and dequeued; otherwise it stays queued,
      // and later walls in the list may still be built.
      if (amountLeft.subtract(buildable.getCost())) {
        buildable.createInstance(civ, fs);
        counter++;
        if (counter == 1) msgText = "Walls built:";
        msgText += " " + wallString + " in " + fs;
        it.remove();
      }

    }
    // The message is shown only if at least one wall was built.
    if (counter > 0) displayBuilding(title, msgText);
  }

}
