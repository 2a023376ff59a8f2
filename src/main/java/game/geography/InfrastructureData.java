/*
 * Gives one Square its own infrastructure list, created empty in the constructor and handed out by
 * reference.
 */
package game.geography;

import game.economics.infrastructure.InfrastructureList;
import game.interfaces.Square;

public class InfrastructureData {

  private Square square;
  private InfrastructureList infrastructureList;


  public InfrastructureData(Square square){
    this.square = square;
    infrastructureList = new InfrastructureList();
  } // end constructor()

  public InfrastructureList getInfrastructureList(){ return infrastructureList; }

 } // end class InfrastructureData
