package game.economics;

/**
 * Here you get to change the factor for research-points from labor and academicsCapital.
 ***
 * RPPerLabor =  10 labor or 10 schools   are .01 research point
 * RPPerCC =  1 unit of Communications or 1 library
 * (and these buildings cost about  10CCs and more)  are .01 research point
 */

public class EconTech  {
  private static float RPPerLabor = .001F; //1000 $K's would give 1 point
  private static float RPPerCC = .01F;
  public static float getRPPerLabor() {return RPPerLabor;}
  public static void setRPPerLabor(float rppl) {RPPerLabor = rppl;}
  public static float getRPPerCC() {return RPPerCC;}
  public static void setRPPerCC(float rppc) {RPPerCC = rppc;}
}
