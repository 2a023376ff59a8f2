/*
 * Base for a civilization's AI. It holds the civilization, a build-units plan, a lazily created
 * map AI that answers visibility and exploration queries, a per-turn record of built objects, the
 * collected combat reports, a military influence and a thinking flag. Subclasses supply the map AI
 * through initializeMapAI. initialize must run before any visibility or exploration query, and
 * before resetMilitaryInfluence. newTurn empties the built record, and notifyBuilding refills it
 * with successful builds.
 */
package game.ai;

import game.interfaces.AI;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.CombatReport;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.military.influence.MilitaryInfluence;
import game.military.influence.MilitaryInfluenceImplementation;
import game.social.riots.SocialModelEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractAI implements AI
{
    private Civilization civilization;

    public AbstractAI(Civilization in_Civilization)
    {
        this.civilization = in_Civilization;
        // Each AI starts with an empty BuildUnitsPlan for its own civilization. The plan has no
        // profile, so its issueOrders does nothing until a profile is set.
        this.buildOrders = new BuildUnitsPlan(civilization);
    }
    
    public void initialize()
    {
        // The map AI is created only on the first call, so calling initialize again keeps the
        // existing map AI.
        if(mapAI == null) mapAI = initializeMapAI();
        // This applies an all-visible setting made through setAllVisible before the map AI
        // existed.
        if(isMapAllVisible) mapAI.setAllVisible(true);
    }
    
    public void resetMilitaryInfluence()
    {
        // Replaces any earlier influence. It needs mapAI, so it must come after initialize.
        this.militaryInfluence = new MilitaryInfluenceImplementation(mapAI, true);
    }

    protected abstract MapAI initializeMapAI();
    
    public void carryOutOrders()
    {
        this.getCivilization().getHighCommand().carryOutOrders();
    }

    public Civilization getCivilization()
    {
        return civilization;
    }

    public void completeTurn()
    {
    }


    public void newTurn()
    {
        clearBuiltMap();
    }
    
    public void notifyBuilding(Buildable buildable, Object built, Square square, boolean success)
    {
        String output;
        
        if(success)
        {
            BuildData bd = new BuildData(buildable, built);
            // Keys are lowercase names, so isBuilt matches without regard to case. A second build
            // with the same name replaces the first entry. Failed builds are only logged and are
            // not recorded.
            this.builtObjects.put(buildable.getName().toLowerCase(), bd);
            
            output = buildable.getName() + " built in " + square.getName() + this.getCivilization().getName();
        }
        else
        {
            output = "Not enough population to build " + buildable.getName() + " in " +
                        square.getName() + this.getCivilization().getName();
        }
        

        Output.economics.println(output);
    }
    
    public void notifyRiot(SocialModelEvent event, Administration administration){}
    
    private boolean isMapAllVisible = false;

    public boolean isBuilt(String check_built_name)
    {
        // True only if notifyBuilding reported a successful build of that name since the last
        // newTurn.
        return this.builtObjects.get(check_built_name.toLowerCase()) != null;
    }
    
    protected void clearBuiltMap()
    {
        this.builtObjects.clear();
    }
    
    private Map builtObjects = new HashMap();
    
    public class BuildData
    {
        private Buildable built;
        private Object object;
        
        public BuildData(Buildable buildable, Object built)
        {
            this.built = buildable;
            this.object = built;
        }
        
        public String getName()
        {
            return this.built.getName();
        }
    }

    private MapAI mapAI;
    
    public void studyApplications(){}
    
    /**
     * Each study call appends a report here, and nothing in this class clears the list.
     */
    protected List combatReports = new ArrayList();
    
    public void studyCombatReport(CombatReport report)
    {
        this.combatReports.add(report);
    }

    public boolean isVisible(Square square)
    {   
        int square_found = 0;

        try
        {
            // Before initialize, mapAI is null, so this throws a NullPointerException. That
            // exception is logged with the civilization and square, then rethrown unchanged.
            return mapAI.isVisible(square);
        }
        catch(RuntimeException e)
        {
            Output.ai.println("Exception " + e + " in ai for " + civilization + " at square " + square);
            throw e;
        }
    }

    public boolean isCityExplored(Civilization civ)
    {
        return mapAI.isCityExplored(civ); 
    }

    public boolean isExplored(Civilization civ)
    {
        int square_found = 0;	
		
		try
		{
			return mapAI.isExplored(civ);   
		}
		catch(RuntimeException e)
		{
			Output.ai.println("Exception " + e + " in ai for " + this.civilization + " looking for " + civ);
			throw e;
		}
    }

    public void setVisible(Square square,boolean is_visible)
    {
        mapAI.setVisible(square, is_visible);
    }
    
    private MilitaryInfluence militaryInfluence;
    
    public void setAllVisible(boolean is_all_visible)
    {
        // The setting is stored even when the map AI does not exist yet, so initialize can apply
        // it later.
        this.isMapAllVisible = is_all_visible;

        if(mapAI != null)
        {
            mapAI.setAllVisible(is_all_visible);
        }
    }

    public boolean isExplored(Square square)
    {
        return mapAI.isExplored(square);
    }

    public void setExplored(Square square,boolean is_explored)
    {
        mapAI.setExplored(square, is_explored);
    }
    
    protected BuildUnitsPlan buildOrders;
    
    public BuildUnitsPlan getBuildOrders()
    {
        return this.buildOrders;
    }
    
    public void setBuildOrders(BuildUnitsPlan bup)
    {
        this.buildOrders = bup;
    }
    
    public MapAI getMapAI()
    {
        return this.mapAI;
    }
    
    public MilitaryInfluence getMilitaryInfluence()
    {
        return this.militaryInfluence;
    }
    
    /**
     * Set by callers before orders are worked out, and cleared by AITurn.AIThread once issueOrders
     * finishes.
     */
    private boolean isThinking;
    
    public boolean isThinking()
    {
        return this.isThinking;
    }
    
    public void setIsThinking(boolean thinking)
    {
        this.isThinking = thinking;
    }
}
