/*
 * Registers the XML handler of each event class with the scenario parser, so that parsing can
 * build those events. Actions and conditions have no entries here because they are read inside the
 * events. The class only holds a static method and cannot be instantiated.
 */
package game.events;

import game.libraries.parser.Parser;

/**
 * Registers the XML of every event with the scenario parser.
 * Actions and conditions are read inside the events.
 */
public class RegisterEvents {

  /**
   * Each class supplies its handler through a static getXML(); the calls are in alphabetical order
   * of class name.
   */
  public static void all(Parser parser) {
    parser.register(BuildUnitEvent.getXML());
    parser.register(CivilizationSizeEvent.getXML());
    parser.register(ConditionEvent.getXML());
    parser.register(ControlLocationEvent.getXML());
    parser.register(DefunctEvent.getXML());
    parser.register(DestroyArmiesEvent.getXML());
    parser.register(EventJoin.getXML());
    parser.register(EventNegativeJoin.getXML());
    parser.register(EventNegativeUnion.getXML());
    parser.register(EventUnion.getXML());
    parser.register(IsFoggedEvent.getXML());
    parser.register(IsVisibleEvent.getXML());
    parser.register(LoadSettlersEvent.getXML());
    parser.register(PopulationEvent.getXML());
    parser.register(SettledEvent.getXML());
    parser.register(SingleVisitEvent.getXML());
    parser.register(TechnologyEvent.getXML());
    parser.register(TurnEvent.getXML());
    parser.register(UnitCountEvent.getXML());
    parser.register(UnitPresentEvent.getXML());
    parser.register(YearEvent.getXML());
    parser.register(ZeroPopulationEvent.getXML());
  }

  /**
   * Private, so the class is only used through all().
   */
  private RegisterEvents() {
  }
}
