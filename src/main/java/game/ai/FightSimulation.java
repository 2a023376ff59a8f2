/*
 * Estimates a combat between an expected winner and an expected loser on a square. It runs one
 * encounter through EncounterManager on the commands' actual unit lists and scores what happened.
 * The score combines a casualty ratio with a bonus for controlling the square. When the expected
 * winner loses against a wall, a penalty applies that is softened by the damage the wall took.
 * Wall health is captured at construction, so damage is measured from that moment.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.Square;
import game.military.EncounterManager;
import game.military.Wall;

public class FightSimulation
{
  private Command expectedWinner;
  private Command expectedLoser;
  private Square square;
  private Wall expectedWinnerWall;
  private Wall expectedLoserWall;
  private float wallStartHealth;

  public FightSimulation(final Command expectedWinner, final Command expectedLoser, final Square square, final Wall expectedWinnerWall, final Wall expectedLoserWall)
  {
    wallStartHealth = 0;
    this.expectedWinner = expectedWinner;
    this.expectedLoser = expectedLoser;
    this.square = square;
    allowedCasualties = 0;
    forbiddenCasualties = 1;
    controlSquareBonus = 0.5f;
    wallBonus = 1;
    this.expectedWinnerWall = expectedWinnerWall;
    this.expectedLoserWall = expectedLoserWall;
    
    if (expectedLoserWall != null)
    {
      // Captured here so that simulate can credit damage the encounter does to the loser's wall.
      wallStartHealth = expectedLoserWall.getHealth();
    }
  }
  
  /**
   * Test some combat and calculate the results.
   * @return the test successfulness
   */
  public CombatSuccess simulate()
  {
    final EncounterManager meet = new EncounterManager(false);
    Civilization winner = null;
    final int roundNum = 1;
    // When both walls are given, the loser's wall takes precedence.
    Wall expectedWall = expectedWinnerWall;
    float success = 1.0f;
    float casualty = 0;
    
    if (expectedLoserWall != null)
    {
      expectedWall = expectedLoserWall;
    }

    System.currentTimeMillis();
    
    // With no opponent, or an opponent of the same civilization, no fight happens and the result
    // is success 1 with zero casualties.
    if (expectedLoser == null || expectedLoser.getCivilization() == expectedWinner.getCivilization())
    {
      System.currentTimeMillis();
      return new CombatSuccess(success, 1.0f, AIConstants.getAiConfidence(), casualty);
    }
    
    final float startPerson = expectedWinner.getPersonnel();
    final float startDefender = expectedLoser.getPersonnel();
    
    int i = 0;

    while (i < roundNum)
    {
      ++i;
      // Personnel read after this call is compared with the values read just before the loop.
      winner = meet.meet(expectedWinner.listUnits(), expectedLoser.listUnits(), square, expectedWall);
      
      if (expectedLoser.listUnits().isEmpty())
      {
        break;
      }
      
      if (expectedWinner.listUnits().isEmpty())
      {
        break;
      }
    }

    // Calculate the success of the military simulation based on how many
    // casualties were suffered by the two sides

    final float personnel = expectedWinner.getPersonnel();
    // The attacker's loss is its share of starting personnel, divided by the defender's share when
    // the defender lost anyone. For example, 20% against 40% gives 0.5.
    casualty = 1.0f - personnel / startPerson;
    final float defendCas = 1.0f - expectedLoser.getPersonnel() / startDefender;
    
    if (defendCas > 0.0f)
    {
      casualty /= defendCas;
    }
    
    final boolean attackerWins = winner == expectedWinner.getCivilization();
    // With the defaults (bonus 0.5, bounds 0 and 1), a casualty ratio of 0.5 scales the 0.5
    // casualty part to 0.25. A win then scores 0.75 and a loss -0.25.
    float allowed = (1.0f - controlSquareBonus);
    
    if (casualty > allowedCasualties)
    {
      if (casualty < forbiddenCasualties)
      {
        allowed = allowed * (forbiddenCasualties - casualty) / forbiddenCasualties;
      }
      else
      {
        allowed = 0.0f;
      }
    }
    
    if (attackerWins)
    {
      success = allowed + controlSquareBonus;
    }
    else
    {
      success = allowed - controlSquareBonus;
      
      if (expectedWall != null)
      {
        // A loss against a wall costs wallBonus more, offset by the health the wall lost
        // multiplied by wallBonus.
        success -= wallBonus;
        success += (wallStartHealth - expectedWall.getHealth()) * wallBonus;
      }
    }

    System.currentTimeMillis();

    return new CombatSuccess(success, 1.0f, AIConstants.getAiConfidence(), casualty);
  }
  
  private float allowedCasualties;
  private float forbiddenCasualties;
  private float controlSquareBonus;
  private float wallBonus;
}
