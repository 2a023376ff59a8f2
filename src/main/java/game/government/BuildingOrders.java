/*
 * Registers economic orders for the government in the shared GovtEconOrdersInfo registry. Each
 * order is a name, a category constant and further fields passed to GovtEconOrdersInfo.factory.
 * setStandard and setMinimal are presets that call the per-order setters in turn, and setMinimal
 * then narrows what the orders frame shows. Other setters scale EconTech's global research rates
 * or add army supplies through the economy of the government given to setParent, so setParent must
 * be called before setSupplyAmount.
 */
package game.government;

import game.economics.CivEconomy;
import game.economics.EconTech;
import game.economics.gui.EconOrdersFrame;
import game.economics.orders.GovtEconOrdersInfo;
import game.interfaces.Government;

/**
 *
 * This implements economic orders for the player's government.
 *
 * Each set<orderName> method registers one order with GovtEconOrdersInfo under its order name and category.
 *
 * Notes:
 * setHideROI -> hides the ROI display in the orders frame
 * setResearchCost and setRPsPerLabor change the global research rates in EconTech
 *
 */



public class BuildingOrders {

  /**
   * Category strings passed to GovtEconOrdersInfo.factory: MILITARY, CIVILIAN and KAPITAL go in as
   * the second argument, and SUPPLIES and SPECIAL as the third.
   */
  public static final String MILITARY = "military";
  public static final String ARMY_UNIT = "army unit";
  public static final String NAVY_UNIT = "navy unit";
  public static final String SUPPLIES = "supplies";
  public static final String CIVILIAN = "civilian";
  public static final String KAPITAL = "kapital";
  public static final String SPECIAL = "special";
  public static final String TECH_ACTIVITY = "tech activity";

  /**
   * Null until setParent runs, so setSupplyAmount throws a NullPointerException if it is called
   * first.
   */
  private Government government;


  // registers the standard set of orders
  public void setStandard(Boolean set) {
    // Registers eighteen orders in this sequence, including both "Specials kapital"
    // (setSpecialsCapital) and "Special kapital" (setSpecialCapital).
    setArmySupplies(null);
    setRoadBuilding(null);
    setFortificationBuilding(null);
    setFarmCapital(null);
    setResourcesCapital(null);
    setProductionCapital(null);
    setServicesCapital(null);
    setSpecialsCapital(null);
    setGoldMineCapital(null);
    setTinMineCapital(null);
    setSaltMineCapital(null);
    setClothCapital(null);
    setSpecialCapital(null);
    setConsumerStuff(null);
    setResForProd(null);
    setFoodForPeople(null);
    setEducation(null);
    setAdminLevel(null);
  }

  // registers the orders, hides them all but army supplies, and hides the ROI
  public void setMinimal(Boolean set) {
    // Registers sixteen orders, the standard set without setSpecialsCapital and setSpecialCapital.
    setArmySupplies(null);
    setFortificationBuilding(null);
    setResourcesCapital(null);
    setProductionCapital(null);
    setGoldMineCapital(null);
    setTinMineCapital(null);
    setSaltMineCapital(null);
    setClothCapital(null);
    setConsumerStuff(null);
    setResForProd(null);
    setFoodForPeople(null);
    setEducation(null);
    setAdminLevel(null);
    setFarmCapital(null);
    setServicesCapital(null);
    setRoadBuilding(null);
    // Hiding runs after all registration so it covers the orders just added. setShowOrder then
    // unhides one order by its exact registered name, which must match the "Army Supplies" string
    // in setArmySupplies.
    setHideAllOrders(null);
    setShowOrder("Army Supplies");
    // showROI is a static field, so this turns the ROI display off for every EconOrdersFrame, not
    // just one.
    setHideROI(null);
  }


  public void setFarmCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("farm kapital", KAPITAL, "", "", false, false));
  }

  public void setResourcesCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("resources kapital", KAPITAL, "", "", false, false));
  }

  public void setProductionCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("production kapital", KAPITAL, "", "", false, false));
  }

  public void setServicesCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("services kapital", KAPITAL, "", "", false, false));
  }

  public void setSpecialsCapital(String set) {
    // The gold, tin, salt, cloth and Specials orders give the name of the order registered by
    // setSpecialCapital as their fourth argument. This order is the only one here whose fifth flag
    // is true.
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Specials kapital", KAPITAL, SPECIAL, "Special kapital", true, false));
  }

  public void setGoldMineCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("gold mine kapital", KAPITAL, SPECIAL, "Special kapital", false, false));
  }

  public void setTinMineCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("tin mine kapital", KAPITAL, SPECIAL, "Special kapital", false, false));
  }

  public void setSaltMineCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("salt mine kapital", KAPITAL, SPECIAL, "Special kapital", false, false));
  }

  public void setClothCapital(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("cloth kapital", KAPITAL, SPECIAL, "Special kapital", false, false));
  }

  public void setSpecialCapital(String set) {
    // The parent order that the special mine and cloth orders name; its own fourth argument is
    // empty.
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Special kapital", KAPITAL, SPECIAL, "", false, false));
  }

  public void setConsumerStuff(String set) {
    // consumer stuff, res for prod and food for people are the only orders registered with the
    // last flag true.
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("consumer stuff", CIVILIAN, "", "", false, true));
  }

  public void setResForProd(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("res for prod", CIVILIAN, "", "", false, true));
  }

  public void setFoodForPeople(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("food for people", CIVILIAN, "", "", false, true));
  }

  public void setArmySupplies(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Army Supplies", MILITARY, SUPPLIES, "", false, false));
  }

  public void setEducation(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Education", CIVILIAN, "", "", false, false));
  }

  public void setAdminLevel(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Admin Level", CIVILIAN, "", "", false, false));
  }

  public void setRoadBuilding(String set) {
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Road Building", CIVILIAN, "", "", false, false));
  }

  public void setFortificationBuilding(String set) {
    // Registered as "Wall Building", so setShowOrder must be given that name, not one based on the
    // method name.
    GovtEconOrdersInfo.addToGovtEconOrdersInfo(GovtEconOrdersInfo.factory("Wall Building", CIVILIAN, "", "", false, false));
  }

  public void setHideAllOrders(String set) {
    GovtEconOrdersInfo.hideAllOrders();
  }

  public void setShowOrder(String orderName) {
    GovtEconOrdersInfo.setHidden(false, orderName);
  }

  public void setHideROI(String set) {
    EconOrdersFrame.showROI = false;
  }

  public void setResearchCost(float percent) {
    // Divides the current rate by percent, so 0.5 doubles it (10 / 0.5 = 20) and 2 halves it.
    // Repeated calls compound. Zero gives an infinite or NaN float.
    EconTech.setRPPerCC(EconTech.getRPPerCC() / percent);
  }

  public void setRPsPerLabor(float percent) {
    // Same division as setResearchCost, applied to the research points per labor; for example 4 /
    // 0.8 = 5.
    EconTech.setRPPerLabor(EconTech.getRPPerLabor() / percent);
  }

  /**
   * The government's economy must be a CivEconomy, or the cast throws ClassCastException.
   */
  public void setSupplyAmount(float nr) {
    ((CivEconomy)government.getEconomy()).addToArmySupplies(nr);
  }

  public void setParent(Object parent) {
    // Any parent that is not a Government fails here with ClassCastException.
    government = (Government) parent;
  }

}
