/*
 * Keeps sectors in a map keyed by their names, so that a settlement can look one up by name or
 * walk through all of them.
 */
package game.economics.settlement;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

public class SectorList 
{
  /**
   * The keys come from Sector.getName and are matched case-sensitively.
   */
  private HashMap sectors = new HashMap();


  //----------------
  public final HashMap getSectors()
  //----------------
  {
    // Returns the live map, so any change made through it alters this list.
    return sectors;
  }
  
  //----------------
  public Iterator getAllSectors()
  //----------------
  {
    return sectors.values().iterator();
  }
  
  //----------------
  public void add(Sector sector) 
  //----------------
  {
    // A second sector with the same name replaces the first.
    sectors.put(sector.getName(), sector);
  }  
  
  //------------
  public Sector getSector(String sectorName)
  //------------
  {
    Sector s;
    
    s = (Sector) sectors.get(sectorName);
    // A missing name is logged and null is returned, so callers must check the result.
    if (s == null) 
    {
      Output.economics.println("ERROR null sector: " + sectorName);
    }
    return s;
  }
  
  

}
