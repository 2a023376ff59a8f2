/*
 * Places a list of unit archetypes on one square for a civilization, creating that civilization on
 * the first perform if the setters found none by name. Setters run first (civilization, location,
 * attitude, units), then perform either uses the found civilization or builds a hostile,
 * unselectable red one with 400 army supplies and a high command plan. The first archetype's unit
 * starts a task force, and every later archetype joins that group.
 */
package game.events.actions;

import game.ai.HighCommandPlan;
import game.economics.CivEconomy;
import game.geography.Location;
import game.government.CivilizationClass;
import game.government.Civilizations;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.HighCommand;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.names.NamedObject;
import game.military.command.HighCommandClass;
import game.people.Person;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Creates units, and possibly the civilization to which they belong.
 * The civilization will be created if it is named but is not found.  In
 * this case, the civilization is created from the civilization name
 * with certain minimum settings.
 */
public class CreateUnitAction implements Action {
  
  /**
   * Null after a failed lookup; perform then stores the new civilization here, so later performs
   * reuse it.
   */
  private Civilization civilization = null;
  private NamedObject civilizationName;
  private Collection archetypes = new ArrayList();
  private Square square;
  
  /**
   * Read only when a new civilization is built, so it must be set before the first perform.
   */
  private String militaryAttitude;
  
  /**
   * The argument is ignored. With no archetypes, no unit is made, but a missing civilization is
   * still created.
   */
  public void perform(Civilization ignore){
    Civilization civ;
    TaskForce group = null;

    if( civilization == null ){
      civilization = createNewCivilization();
    }
    civ = civilization;

    civ.getHighCommand();
    for(Iterator i = archetypes.iterator(); i.hasNext();){
      String archetype = (String)i.next();
      
      // For example, with archetypes A, B and C, A is created on the square and its command
      // becomes the group, and B and C are added to that group.
      if( group == null ){
        group = Coordinator.createUnit(archetype, civ, square).getCommand();
      }else{
        Coordinator.createUnit(archetype, group);
      }
    }
  }

  private Civilization createNewCivilization(){
    CivilizationClass c = new CivilizationClass(civilizationName);
    CivEconomy e = (CivEconomy)c.getGovernment().getEconomy();
    e.addToArmySupplies(400);
    c.setPsychotic();
    c.setColor(Color.red);
    c.setSelectable(false);
    Person theRuler = new Person();
    c.getGovernment().setRuler(theRuler);
    HighCommand highCommand = new HighCommandClass();
    HighCommandPlan cmdPlan = new HighCommandPlan();
    cmdPlan.setAttitude(militaryAttitude);
    highCommand.addPlan(cmdPlan);
    
    c.setHighCommand((HighCommandClass)highCommand);
    // Links the high command back to its civilization, so both sides refer to each other.
    highCommand.setCivilization(c);

    return c;
  }

  public void setCivilization( String name) {
    this.civilization = Civilizations.get(name);
    civilizationName = new NamedObject(name);
  }

  public void setCivilization( NamedObject name) {
    civilizationName = name;
    // An existing civilization gets its adjective and description overwritten from the given name.
    civilization = Civilizations.get(name.getName());
    if( civilization != null ){
      ((CivilizationClass)civilization).setAdjective(name.getAdjective());
      ((CivilizationClass)civilization).setDescription(name.getDescription());
    }
  }

  public void setLocation(Location location) {
    this.square = location.getSquare();
  }

  public void setLocation(String loc) {
    this.square = Coordinator.getSquare(loc);
  }
  
  public void setMilitaryAttitude( String a ){
    this.militaryAttitude = a;
  }
  
  public void addUnit( String archetype){
    archetypes.add(archetype);
  }
  
}
