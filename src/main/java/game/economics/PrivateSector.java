/*
 * Runs the private side of one square's economy each turn, keeping all shared state in the
 * SquareEconomy it wraps. It first has every sector compute its production, and it prices the tax
 * base as the cost of buying each sector's available output minus the cost of the available
 * resources. The consumption step then sets wages and returns for every sector and pulls the
 * resources price toward the production sector's return. It buys next turn's inputs, sets aside
 * food and turns the remaining commodities into cash. That cash is split 95/5 between consumer
 * infrastructure and capital, and sector labor is finally moved toward the square's population.
 */
package game.economics;

import game.economics.market.Marketplace;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorStats;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * <p>Title: PrivateSector</p>
 *
 * <p>Description: This class represents the private sector of a given economy
 * (square). It keeps track of the square's total production, income,
 * and expenses.</p>
 *
 */

public class PrivateSector {

  SquareEconomy se;
  private float productionMultiplier = 1.0F;
  /**
   * Cash value of the commodities left once food is set aside, overwritten by consumeAndInvest
   * each turn.
   */
  float valueOfAllCommoditiesPeopleHaveExFood = 0;

  /**
   * Serves two roles: the share of cash spent on consumer infrastructure (the other 0.05 goes to
   * capital), and the fraction of the sector average a wage or capital return must exceed to earn
   * a share of the premium.
   */
  static final float FLOOR_FOR_INVEST = 0.95F;

  PrivateSector(SquareEconomy se_) {
    se = se_;
  }

  void calculateProductionInAllSectors() {
    // The multiplier is set before the sector loop runs; calculateAndSetProductionMultiplier
    // always resets it to 1.0.
    calculateAndSetProductionMultiplier();
    Iterator it = se.getAllEconSectors();
    EconomicSector es;
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      es.calculateProductionAndMarginalProductivity();

    }
  }

  void calculateAndSetProductionMultiplier() {
    productionMultiplier = 1.0f;
  }

  public float getProductionMultiplier() {
    return productionMultiplier;
  }

  private float getValueOfAllCommoditiesAvailable() {
    return se.getValueOfAllCommoditiesAvailable();

  }

  /**
   * Estimates the tax base from the cost of buying all commodities at hand,
   * excluding resources.
   *
   * @return float value of taxableBase property
   */
  float calculateInitialTaxBase() {
    float totalTaxBase = 0;
    float tempValue = 0;
    float amountOfCommodity = 0;

    EconomicSector es;
    Iterator it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      amountOfCommodity = se.getAmountAvailableOfCommodity(es.getSectorOutputName());
      tempValue = getCostToBuy(amountOfCommodity, es.getSectorOutputName());
      // A sector worth more than 3000 is only logged; its value is still added to the base.
      if (tempValue > 3000) Output.economics.println("ERROR in calculateInitialTaxBase " +
                         " in " + se.getSquare().toString() +
                         "\r\n tempValue = " + tempValue + ", amountOfCommodity = " +
                         amountOfCommodity +
                         ", from sector: \r\n" + es.toString());

      totalTaxBase += tempValue;
    }

    // the value of the available resources is taken out of the tax base
    amountOfCommodity = se.getAmountAvailableOfCommodity("Resources");
    tempValue = getCostToBuy(amountOfCommodity, "Resources");
    if (tempValue > 3000) Output.economics.println("ERROR in calculateInitialTaxBase2 " +
                       " in " + se.getSquare().toString() +
                       "\r\n tempValue = " + tempValue + ", Res amt = " +
                       amountOfCommodity +
                       ", from sector: " + "resources");
    // Example: sector outputs costing 500 and 300 with resources costing 200 give a base of 600;
    // the base goes negative if resources cost more than everything else.
    totalTaxBase -= tempValue;


    return totalTaxBase;
  }

  float getValueOfAllCommoditiesPeopleHaveExFood() {
    return valueOfAllCommoditiesPeopleHaveExFood;

  }

  private float getPriceOf(String commodity) {
    return se.getPriceOf(commodity);
  }

  private float getAmountProduced(String sector) {
    return se.getAmountProduced(sector);
  }

  private float getCostToBuy(float amnt, String commodity) {
    return se.getCostToBuy(amnt, commodity);
  }

  void peopleConsumeAndInvest(Marketplace marketplace) {
    // Wages and returns are set from this turn's prices first, and next turn's inputs are bought
    // before consumeAndInvest turns everything left in the marketplace into cash.
    calculateWagesAndReturnsOnKapital();
    se.purchaseNextTurnsInputsForSectors();
    consumeAndInvest(marketplace);
    getNewWorkersJobs(se.getPopulation());
  }

  private void calculateWagesAndReturnsOnKapital() {
    Iterator it = se.getAllEconSectors();
    while (it.hasNext()) {
      calculateWagesAndReturnsOnKapitalForSector( (EconomicSector) it.next());
    }

    float ai = se.getEconSector("production").
        getTechFactorA();

    float rt = se.getEconSector("production").getSectorStats().calculateAvgReturnOnResourcesOrSites(se.
        getFinalPriceOfCommodity("Manufactured Goods"));
    // Return on resources per unit of the production sector's technology factor.
    rt = rt / ai;

    float rf = se.getFinalPriceOfCommodity("Resources");
    Marketplace mktplc = se.getMarketplace();
    // Weights the implied return twice and the current price once: rt = 3 and rf = 6 give rn = (6
    // + 6) / 3 = 4.
    float rn = (2 * rt + rf) / 3; // a quick adjustment


    mktplc.getMarketForCommodity("Resources").setFinalPriceAndAmountForBasicCommodity(rn);
    // calculate return for resources as function of current price
    calculateWagesAndReturnsOnKapitalForSector(se.getEconSector("resources"));
  }

  private void calculateWagesAndReturnsOnKapitalForSector(EconomicSector es) {
    SectorStats ss = es.getSectorStats();
    // The same per-unit income feeds the stored value, the wages and both return calculations, so
    // every statistic for the sector reflects one price.
    float fp = se.getFinalPriceOfCommodity(es.getSectorOutputName());
    float income = es.calculateIncomePerUnitProduced(fp);
    ss.setIncomePerUnitProduced(income);
    ss.calculateWages(income);
    ss.calculateAvgReturnOnKapital(income);
    ss.calculateAvgReturnOnResourcesOrSites(income);
  }

  private void consumeAndInvest(Marketplace marketplace) {

    // Food has to be removed before the conversion below, or it would be turned into cash with
    // everything else.
    putAsideFoodForPeople();

    float valueOfCommodities = marketplace.convertAllCommoditiesLeftToCash();

    valueOfAllCommoditiesPeopleHaveExFood = valueOfCommodities;

    // Example: 100 in cash puts 95 into consumer infrastructure and 5 into capital.
    peopleInvestInNonKapitalInfrastructure(valueOfCommodities * FLOOR_FOR_INVEST);

    peopleInvestInKapital(valueOfCommodities * 0.05F);

  }

  private void peopleInvestInNonKapitalInfrastructure(float valueOfCommodities) {
    se.addToInfrastructure("consumer stuff", valueOfCommodities);
  }

  private void putAsideFoodForPeople() {
    // 98% of the available food is set aside to feed the people
    float foodAmt = se.getAmountAvailableOfCommodity("Food");
    // Moves food from the market into infrastructure: 50 units available leaves 1 unit on the
    // market and adds 49 units as food for people.
    se.addToAmountAvailableOfCommodity("Food", -0.98F * foodAmt);
    se.addToInfrastructure("food for people", 0.98F * foodAmt);
  }

  private float getNewWorkersJobs(float targetPop) {
    float totalAdded = 0;
    EconomicSector es;
    float wages = 0;
    float totalWages = 0;
    float totalWagePremium = 0;
    float cntr = 0;
    float targetRatio = 0;
    Iterator it = null;
    SectorStats ss;
    float totalLabor = 0;
    float totalKapital = 0;

    // First find the total wages of all sectors.
    it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      wages = ss.getWages();
      totalWages += wages;
      totalLabor += es.getLabor();
      totalKapital += es.getKapital();
      cntr++;
    } // end it hasNext
    // get the mean
    float averageWage = totalWages / cntr;

    targetRatio = targetPop / totalLabor;

    float tempWg;
    float tempWg2;
    float relativeWage;
    it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      tempWg = ss.getWages();
      // Premiums only build up when the population exceeds the current labor, because only the
      // growth branch below uses them.
      if (targetPop > totalLabor && tempWg > averageWage * FLOOR_FOR_INVEST) {
        tempWg2 = tempWg - averageWage * FLOOR_FOR_INVEST;
        // add that wage premium to the cumulative premiums
        totalWagePremium += tempWg2;
      }
    }

    //Adjust labor in the econSectors
    it = se.getAllEconSectors();
    float pctg = 0;
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      relativeWage = ss.getWages();
      targetRatio = targetPop / totalLabor;

      // Economy type -58 divides the labor shortfall by wage premium. Example: average wage 10
      // gives a threshold of 9.5, so wages of 12, 11 and 8 give premiums 2.5, 1.5 and 0 (total 4).
      // A shortfall of 100 then splits into 62.5, 37.5 and 0.
      if (targetPop > totalLabor &&
          Economy.ECONOMY_TYPE == -58) {

        // Add labor according to your relative wage
        if (relativeWage > averageWage * FLOOR_FOR_INVEST) {
          float tempW = relativeWage - averageWage * FLOOR_FOR_INVEST;
          pctg = tempW / totalWagePremium;
        }
        else {
          pctg = 0;
        }
        float size = (targetPop - totalLabor);
        totalAdded += es.addLabor(size * pctg);
      }
      else if (targetPop > totalLabor &&
               Economy.ECONOMY_TYPE == -59) {
        // add labor according to the sector's share of kapital
        totalAdded += es.addLabor( (targetRatio - 1) * totalLabor *
                                  es.getKapital() /
                                  (totalKapital + 0.01f));
      }
      else {
        // This also handles a population at or below current labor. Each sector scales by the same
        // ratio, so labor of 40 with a ratio of 1.1 gains 4, and a ratio below 1 gives a negative
        // amount.
        totalAdded += es.addLabor( (targetRatio - 1) * es.getLabor());
        // normally, add labor according to existing size
      }
    } // end it hasNext
    // The total that addLabor reports should match the population gap within 0.1; anything else is
    // only logged.
    if ( (totalAdded > (targetPop - totalLabor + 0.1)) ||
        (totalAdded < (targetPop - totalLabor - 0.1))) {
      Output.economics.println(
          "ERROR laborUsed = " + totalAdded +
          " is inconsistent with add'l pop = " + (targetPop - totalLabor));
    }
    return totalAdded;
  }

  private void peopleInvestInKapital(float valueOfCommodities) {
    float totalKapital = 0;
    EconomicSector es = null;
    SectorStats ss = null;
    float cntr = 0;
    Iterator it = null;
    float tempIntrstR = 0;
    float ratioTotal = 0;
    float premiumTotal = 0;
    float averageRatio = 0;
    float fxdFctrR = 0;

    // First find the total return of all sectors.
    it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      // Return on capital per unit of capital price, so sectors with different capital costs can
      // be compared.
      tempIntrstR = ss.getAvgReturnOnKapital() / es.getPriceOfKapital();
      ratioTotal += tempIntrstR;
      totalKapital += es.getKapital();
      cntr++;
    } // end it hasNext
    // get the mean
    averageRatio = ratioTotal / cntr;

    it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      tempIntrstR = ss.getAvgReturnOnKapital() / es.getPriceOfKapital();
      // Only sectors above 95% of the average ratio add to the premium total used as the divisor
      // below.
      if (tempIntrstR > averageRatio * FLOOR_FOR_INVEST) {
        // add the ratio premium to the cumulative premiums
        premiumTotal += tempIntrstR - averageRatio * FLOOR_FOR_INVEST;
      }
    }
    //Invest in the econSectors
    it = se.getAllEconSectors();
    while (it.hasNext()) {
      es = (EconomicSector) it.next();
      ss = es.getSectorStats();
      tempIntrstR = ss.getAvgReturnOnKapital() / es.getPriceOfKapital();
      float tempK = es.getKapital();

      if (tempIntrstR > averageRatio * FLOOR_FOR_INVEST) {
        tempIntrstR = tempIntrstR - averageRatio * FLOOR_FOR_INVEST;
        fxdFctrR = tempIntrstR / premiumTotal;
      }
      else {
        fxdFctrR = 0;
      }
      // Type -58 invests by return premium. Every other type invests in proportion to existing
      // capital, unlike labor, where -59 has its own rule.
      if (Economy.ECONOMY_TYPE == -58) {
        es.investInKapital(fxdFctrR * valueOfCommodities);
      }
      else {
        // otherwise invest according to present size
        es.investInKapital( (tempK / (totalKapital + 0.01f)) *
                                           valueOfCommodities);
      }

    } // end while
  }

}
