/*
 * Prices and trades the commodities of one square's economy. A CommoditiesMarkets map holds one
 * MarketForCommodity per commodity name. The cost of buying or selling a basic commodity comes
 * from the per-capita amounts currently available, and special commodities are first converted to
 * the basic commodity they become. When nothing is available, the stored final prices are used
 * instead. setFinalPricesAndConvertSpecials fixes those final prices in a set order, the
 * government buy and sell methods move amounts into and out of the markets at the computed costs,
 * and the class also keeps the merchant contracts trading here and the turn on which they last
 * changed.
 */
package game.economics.market;

import game.economics.SquareEconomy;
import game.economics.infrastructure.Infrastructure;
import game.economics.merchant.MerchantContract;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;
import game.manager.TurnId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

// not sure where Marketplace functionality ends and market for commodity begins
public class Marketplace {
    /**
     * Sentinel that the bundle-selling methods return on failure; callers compare against it
     * exactly, so it must stay a value no real trade total can reach.
     */
    static float BAD_TRANSACTION_VALUE = -1000000.0F;

    private SquareEconomy economy;

    /**
     * One market per commodity name; updateCommoditiesMarkets replaces the whole map, discarding
     * every amount and final price held in it.
     */
    private CommoditiesMarkets commoditiesMarkets = new CommoditiesMarkets();
    /**
     * Raw list of MerchantContract objects, kept in insertion order, which is the order
     * executeAllMerchantContracts runs them.
     */
    private ArrayList merchantContracts = new ArrayList();
    /**
     * Turn on which a contract was last added or removed; it starts at -1, before any change has
     * been recorded.
     */
    private int turnNumberLastContractChanged = -1;

    public Marketplace(SquareEconomy e) {
        super();
        economy = e;
    }

    // **************************************************************************************
    // getter methods and simple methods
    // **************************************************************************************

    // zero below a consumption of 3, rising with consumption above it
    public static float getUtility(float consumption, float referenceConsumption,
            float serviceLevel) {
        if(consumption < 3.0f)
            return 0.0f;
        // Example: consumption 7, referenceConsumption 0.5 and serviceLevel 0.5 give sqrt(4) * 2.0
        // * 4.0 * 4.0 = 64.
        return (float) (Math.sqrt(consumption - 3.0f)
                * (referenceConsumption + 1.5f) * (serviceLevel + 3.5) * (serviceLevel + 3.5));
    }

    /**
     * The order matters. Specials are priced while their own amounts still exist. Converting them
     * next moves those amounts into the basic markets, so basic prices reflect them.
     * Infrastructure goes last because getBasicPrices reads the basic final prices just set.
     */
    public void setFinalPricesAndConvertSpecials() {
        setFinalPricesForSpecials();
        convertAllSpecialsToBasicCommodities();
        setFinalPricesForBasicCommodities();
        setFinalPricesForInfra();
    }

    public SquareEconomy getSquareEconomy() {
        return economy;
    }

    public MarketForCommodity getMarketForCommodity(String name) {
        return commoditiesMarkets.getMarketForCommodity(name);
    }

    /**
     * With goods on offer, the unit price is approximated as 100 times the cost of buying 0.01
     * units, a marginal price at the current supply. With nothing on offer, the stored final price
     * is returned.
     */
    public float getPriceOf(String name) {
        if (areAnyCommoditiesAvailable() == false) {
            return getFinalPriceOfCommodity(name);
        }
        return (float) (100.0 * getCostToBuy(0.01f, name));
    }

    public float getAmountAvailableOfCommodity(String name) {
        return getMarketForCommodity(name).getAmountAvailable();
    }

    public float getFinalPriceOfCommodity(String name) {
        return getMarketForCommodity(name).getFinalPrice();
    }

    public float addToAmountAvailableOfCommodity(String name, float amount) {
        return getMarketForCommodity(name).addToAmountAvailable(amount);
    }

    public boolean areAnyCommoditiesAvailable() {
        Iterator iterator = getAllMarketsForCommodities();
        while (iterator.hasNext())
            // tiny leftover amounts count as nothing available
            if (((MarketForCommodity) iterator.next()).getAmountAvailable() > 0.01)
                return true;
        return false;
    }

    /**
     * Amounts enter the bundle negated, so a purchase is expressed as goods taken out of the
     * market. Markets holding exactly zero are left out.
     */
    public CommodityBundle getPurchaseOfAllCommoditiesAvailableAsBundle() {
        CommodityBundle bundle = new CommodityBundle();

        Iterator iterator = getAllMarketsForCommodities();
        while (iterator.hasNext()) {
            MarketForCommodity market = (MarketForCommodity) iterator.next();
            if (market.getAmountAvailable() != 0.0f)
                bundle.addToBundle(market.getCommodityName(), -market.getAmountAvailable());
        }
        return bundle;
    }

    public float getValueOfAllCommoditiesAvailable() {
        // The purchase bundle values to a negative number (proceeds of a negative sale), so it is
        // negated to give the positive worth of everything available.
        return -getValueOfAllCommoditiesInBundle(getPurchaseOfAllCommoditiesAvailableAsBundle());
    }

    CommodityBundle getPurchaseOfAllCommoditiesAvailableAsBasicCommodityBundle() {
        return convertBundleToBasicCommodityBundle(getPurchaseOfAllCommoditiesAvailableAsBundle());
    }

    /**
     * Builds a bundle holding only basic commodities. Each special amount is replaced by the basic
     * amount it yields, and basic amounts are carried over as they are.
     */
    CommodityBundle convertBundleToBasicCommodityBundle(CommodityBundle bundle) {
        CommodityBundle returnBundle = new CommodityBundle();
        Iterator iterator = bundle.getCopyOfAllCommodityNamesInBundle();

        while (iterator.hasNext()) {
            String theNameOfTheBasicCommodityItBecomes;
            String commodityType = (String) iterator.next();

            if (CommoditiesInfo.isBasicCommodity(commodityType) == false) {
                theNameOfTheBasicCommodityItBecomes = CommoditiesInfo
                        .getBasicCommodityItBecomes(commodityType);
                float amountGiveToMerchant = bundle.getAmountOfCommodity(commodityType);
                // The bundle amount is negated before conversion and the result negated again, so
                // the sign convention of the input bundle is kept in the output.
                float total = CommoditiesInfo.howMuchBasicCommodityWillThisConvertTo(commodityType,
                        economy.getAmountAvailableOfCommodity(commodityType),
                        -amountGiveToMerchant, economy.getAmountProduced(SectorInfo
                                .getSectorNameFromOutputName(theNameOfTheBasicCommodityItBecomes)));
                returnBundle.addToBundle(theNameOfTheBasicCommodityItBecomes, -total);
            } else {
                returnBundle.addToBundle(CommoditiesInfo
                        .getBasicCommodityItBecomes(commodityType), bundle
                        .getAmountOfCommodity(commodityType));
            }
        }
        return returnBundle;
    }

    void convertAllSpecialsToBasicCommodities() {
        Iterator iterator = getAllMarketsForCommodities();
        while (iterator.hasNext()) {
            MarketForCommodity market = (MarketForCommodity) iterator.next();
            convertSpecialToBasicCommodities(market.getCommodityName());
        }
    }

    /**
     * Empties a special commodity's market and credits the basic market it becomes with the
     * converted amount; basic commodities are left untouched.
     */
    void convertSpecialToBasicCommodities(String commodityName) {
        if (CommoditiesInfo.isBasicCommodity(commodityName)) {
            return;
        }
        String nameOfBasicCommodity = CommoditiesInfo.getBasicCommodityItBecomes(commodityName);
        String sectorName = SectorInfo.getSectorNameFromOutputName(nameOfBasicCommodity);

        float amountOfBasicCommodityAvailable = economy.getAmountProduced(sectorName);

        float specialAvailable = getAmountAvailableOfCommodity(commodityName);
        float basicAvailable = getMarketForCommodity(commodityName)
                .howMuchBasicCommodityWillThisConvertTo(amountOfBasicCommodityAvailable);

        // Zeroes the special market by adding the negative of its current amount, since the market
        // is only changed through addToAmountAvailable here.
        addToAmountAvailableOfCommodity(commodityName, -getAmountAvailableOfCommodity(commodityName));
        addToAmountAvailableOfCommodity(nameOfBasicCommodity, basicAvailable);
    }

    public float convertAllCommoditiesLeftToCash() {
        // The value must be read before the markets are zeroed, because it is computed from the
        // amounts still available.
        float returnValue = getValueOfAllCommoditiesAvailable();

        Iterator iterator = getAllMarketsForCommodities();
        MarketForCommodity market;
        while (iterator.hasNext()) {
            market = (MarketForCommodity) iterator.next();
            market.setAmountAvailable(0.0f);
        }
        return returnValue;
    }

    /**
     * Converts to basic commodities first, then sums the market proceeds of each entry, so the
     * result follows the current-supply cost curves rather than final prices.
     */
    public float getValueOfAllCommoditiesInBundle(CommodityBundle bundle) {
        CommodityBundle basicBundle = convertBundleToBasicCommodityBundle(bundle);
        float value = 0.0f;

        Iterator iterator = basicBundle.getAllCommodityNamesInBundle();
        while (iterator.hasNext()) {
            String commodityName = (String) iterator.next();
            value += getProceedsFromSelling(basicBundle.getAmountOfCommodity(commodityName),
                    commodityName);
        }
        return value;
    }

    public float getValueOfBundleUsingFinalPrices(CommodityBundle bundle) {
        String commodityName;
        float value = 0.0f;
        float amount;
        Iterator iterator = bundle.getAllCommodityNamesInBundle();
        while (iterator.hasNext()) {
            commodityName = (String) iterator.next();

            // Basic commodities are priced directly at their final price. Specials are first
            // turned into the basic amount they give in trade, given the sector's production, and
            // priced at that basic commodity's final price.
            if (CommoditiesInfo.isBasicCommodity(commodityName)) {
                value += getFinalPriceOfCommodity(commodityName)
                        * bundle.getAmountOfCommodity(commodityName);
            } else {
                MarketForCommodity market = getMarketForCommodity(commodityName);

                String nameOfBasicCommodity = CommoditiesInfo
                        .getBasicCommodityItBecomes(commodityName);
                String sectorName = SectorInfo.getSectorNameFromOutputName(nameOfBasicCommodity);

                float amountOfBasicCommodityAvailable = economy.getAmountProduced(sectorName);

                amount = market.howMuchBasicCommodityWillThisGiveInTrade(bundle
                        .getAmountOfCommodity(commodityName), amountOfBasicCommodityAvailable);

                value += getFinalPriceOfCommodity(nameOfBasicCommodity) * amount;
            }
        }
        return value;
    }

    double getCostToBuyUsingFinalPrices(float amount, String commodityName) {
        // Example: buying 2 units at a final price of 5 builds a bundle of -2, which values to
        // -10, so the cost returned is 10.
        CommodityAndAmount commAndvAmount = new CommodityAndAmount(commodityName, -amount);// assumes
                                                                                            // commodity
                                                                                            // of
                                                                                            // that
                                                                                            // name
                                                                                            // exists
        CommodityBundle bundle = new CommodityBundle(commAndvAmount);

        return -getValueOfBundleUsingFinalPrices(bundle);
    }

    /**
     * Selling is buying a negative amount: proceeds from selling x equal minus the cost of buying
     * -x.
     */
    double getProceedsFromSelling(float amount, String commodityName) {
        return -getCostToBuy(-amount, commodityName);
    }

    public double getCostToBuy(float amount, String commodityName) {
        // With nothing available there is no per-capita supply to price against, so final prices
        // are used.
        if (areAnyCommoditiesAvailable() == false)
            return getCostToBuyUsingFinalPrices(amount, commodityName);
        // Everything currently on offer, converted to basic commodities with negative amounts;
        // negating and dividing by population below gives available units per person.
        CommodityBundle blissBundle = getPurchaseOfAllCommoditiesAvailableAsBasicCommodityBundle();
        float population = economy.getPopulation();

        // No population, or a purchase beyond the amount available plus a 0.2 tolerance, is logged
        // and priced at 1000 per unit so the deal is prohibitive. Negative (selling) amounts never
        // fail the amount test.
        if (population <= 0.0f
                || (amount > getAmountAvailableOfCommodity(commodityName) + 0.2)) {
            Output.economics.println("ERROR in getCostToBuy: Name = " + commodityName + ", "
                    + economy.getSquare().toString() + ", Pop = " + population + "\r\n amountToBuy = "
                    + amount + " amountAvailable = " + getAmountAvailableOfCommodity(commodityName));
            return amount * 1000.0f;
        }

        float foodPop = -blissBundle.getAmountOfCommodity("Food") / population;
        float resourcesPop = -blissBundle.getAmountOfCommodity("Resources")
                / population;
        float manufacturedPop = -blissBundle
                .getAmountOfCommodity("Manufactured Goods")
                / population;
        float servicesPop = -blissBundle.getAmountOfCommodity("Services") / population;
        // Per-capita share of the requested amount; a negative amount means selling to the market
        // and yields a negative cost.
        float amountsIPopulationWantsPerCapita = amount / population;

        if (commodityName.equals("Food")) {
            // Food costs follow a logarithmic curve while more than 3.5 per person remains after
            // the purchase. Example: population 10, foodPop 6, servicesPop 0.5, amount 10 gives 10
            // * 0.25 * 4 * ln(3/2), about 4.05.
            if (foodPop - amountsIPopulationWantsPerCapita > 3.5) {
                return population * 0.25 * (servicesPop + 3.5)
                        * Math.log((foodPop - 3.0f)
                                / (foodPop - amountsIPopulationWantsPerCapita - 3.0f));
            }
            else {
                // The purchase crosses the 3.5 per-person level: the log part runs down to 3.5,
                // then each unit below it costs 1. Example: foodPop 4, servicesPop 0.5, per capita
                // 1 gives (ln 2 + 0.5) per person, about 1.19.
                if (foodPop > 3.5)
                    return population * (0.25
                            * (servicesPop + 3.5)
                            * Math
                                    .log((foodPop - 3.0f)
                                            / 0.5)
                            + (3.5 - (foodPop - amountsIPopulationWantsPerCapita)));
                else {
                    // Supply was already at or below 3.5 per person, so food is priced at a flat 1
                    // per unit.
                    return population * amountsIPopulationWantsPerCapita;
                }
            }
        } else if (commodityName.equals("Resources")) {
            // Resources are priced linearly at the economy's current final price for Resources.
            return population * amountsIPopulationWantsPerCapita
                    * economy.getFinalPriceOfCommodity("Resources");
        } else if (commodityName.equals("Manufactured Goods")) {
            // Manufactured goods follow a log curve offset by 1.5, so the cost rises steeply as
            // the remaining per-capita amount nears -1.5.
            return population
                    * (0.5 * (servicesPop + 3.5) * Math
                            .log((manufacturedPop + 1.5)
                                    / (manufacturedPop - amountsIPopulationWantsPerCapita + 1.5)));
        } else if (commodityName.equals("Services")) {
            // Services cost a flat 1 per unit.
            return population * amountsIPopulationWantsPerCapita;
        }

        else {
            // Any name outside the four basic commodities is treated as a special.
            return getCostToBuySpecial(amount, commodityName);
        }
    }

    /**
     * Prices a special by converting the amount bought into the basic commodity it becomes, given
     * the current supply of the special and the sector's production, and costing that at final
     * prices.
     */
    double getCostToBuySpecial(float amount, String commodityName) {
        float currentQuantityOfThisCommodityAvailable = getAmountAvailableOfCommodity(commodityName);
        String nameOfBasicCommodity = CommoditiesInfo.getBasicCommodityItBecomes(commodityName);
        String sectorName = SectorInfo.getSectorNameFromOutputName(nameOfBasicCommodity);

        float amountOfBasicCommodityAvailableIfBought = CommoditiesInfo
                .howMuchBasicCommodityWillThisConvertTo(commodityName,
                        currentQuantityOfThisCommodityAvailable, amount, economy
                                .getAmountProduced(sectorName));
        return getCostToBuyUsingFinalPrices(amountOfBasicCommodityAvailableIfBought,
                nameOfBasicCommodity);
    }

    /**
     * Runs in two passes. The first prices the converted basic bundle at market cost curves
     * without changing anything. Only if the total stays within plus or minus 1000 does the second
     * pass move the original, unconverted amounts into the markets.
     */
    public float sellCommodityBundle(CommodityBundle bundle) {
        String commodityName;
        float amount;
        double totalValue = 0.0D;
        double value;
        CommodityBundle right_bundle = convertBundleToBasicCommodityBundle(bundle);
        Iterator iterator = right_bundle.getAllCommodityNamesInBundle();

        while (iterator.hasNext()) {
            commodityName = (String) iterator.next();
            // A bundle amount of x is costed as buying -x, so goods the bundle supplies produce
            // negative costs.
            value = getCostToBuy(-right_bundle.getAmountOfCommodity(commodityName), commodityName);
            if (value == (double) BAD_TRANSACTION_VALUE) {
                Output.economics.println("Error in sellCommodityBundle, BAD_TRANSACTION_VALUE");
                return BAD_TRANSACTION_VALUE;
            }
            totalValue += value;
        }

        // The deal is refused before any market amount changes, and 0 is returned.
        if (totalValue < -1000.0D || totalValue > 1000.0D) {
            Output.economics.println("ERROR trade buy aborted due to value = " + totalValue);
            return 0.0F;
        }
        // The second pass walks the original bundle, so special commodities are credited to their
        // own markets rather than as basic amounts.
        iterator = bundle.getAllCommodityNamesInBundle();

        while (iterator.hasNext()) {
            commodityName = (String) iterator.next();
            amount = bundle.getAmountOfCommodity(commodityName);
            // Buying -amount adds the amount to the market.
            value = buyForGovt(commodityName, -amount);
            if (value == (double) BAD_TRANSACTION_VALUE) {
                Output.economics.println("Error in sellCommodityBundle, BAD_TRANSACTION_VALUE");
                return BAD_TRANSACTION_VALUE;
            }
        }

        return (float) totalValue;

    }

    /**
     * Unlike sellCommodityBundle, this moves the converted basic amounts into the markets directly
     * and has no total-value limit; it returns the sum of the prices paid.
     */
    public float sellCommodityBundleByGovt(CommodityBundle bundle) {
        String commodityName;
        float totalValue = 0.0F;
        float value;
        CommodityBundle right_bundle = convertBundleToBasicCommodityBundle(bundle);
        Iterator iterator = right_bundle.getAllCommodityNamesInBundle();

        while (iterator.hasNext()) {
            commodityName = (String) iterator.next();
            value = buyForGovt(commodityName, -right_bundle.getAmountOfCommodity(commodityName));
            if (value == BAD_TRANSACTION_VALUE) {
                Output.economics.println("Error in sellCommodityBundleByGovt, BAD_TRANSACTION_VALUE");
                return BAD_TRANSACTION_VALUE;
            }
            totalValue += value;
        }
        return totalValue;
    }

    public float buyForGovt(String commodityName, float amountDesired) {
        // The 0.01 margin keeps the offer at or above the cost that the three-argument overload
        // recomputes, despite the double-to-float cast.
        float costThatTheGovernmentIsWillingToPay = (float) getCostToBuy(amountDesired, commodityName) + 0.01f;
        boolean success = buyForGovt(commodityName, amountDesired,
                costThatTheGovernmentIsWillingToPay);
        if (success) {
            // On success the offered price, including the 0.01 margin, is what is reported as
            // paid.
            return costThatTheGovernmentIsWillingToPay;
        }
        // else failed
        Output.economics.println("Error in buyForGovt, people refuse deal:");
        Output.economics.println("commodityName = " + commodityName + ", amountDesired = " + amountDesired
                + ", \r\n cost govt is willing to pay =" + costThatTheGovernmentIsWillingToPay);
        return 0.0f;
    }

    /**
     * Succeeds only when enough of the commodity is on offer and the offer covers the current
     * cost; on success it removes the amount from the market. A negative amount always passes the
     * supply test and adds to the market.
     */
    public boolean buyForGovt(String commodityName, float amountDesired,
            float costThatTheGovernmentIsWillingToPay) {
        // 2 conditions :
        // 1: amount of required good available,
        // 2: they are willing to pay the price to get the amount of the good desired
        if (amountDesired > getAmountAvailableOfCommodity(commodityName)
                || costThatTheGovernmentIsWillingToPay < getCostToBuy(amountDesired, commodityName)) {
            return false;
        }
        addToAmountAvailableOfCommodity(commodityName, -amountDesired);
        return true;
    }

    /**
     * Basic prices are taken from getPriceOf, so they depend on the whole bundle on offer,
     * including specials already converted into basics.
     */
    void setFinalPricesForBasicCommodities() {
        Iterator iterator = getAllMarketsForCommodities();
        while (iterator.hasNext()) {
            MarketForCommodity market = ((MarketForCommodity) iterator.next());
            if (CommoditiesInfo.isBasicCommodity(market.getCommodityName())) {
                market.setFinalPriceAndAmountForBasicCommodity(getPriceOf(market.getCommodityName()));
            }
        }
    }

    /**
     * Each special is priced at its own current supply, and its market also receives the
     * production of the sector its basic commodity comes from.
     */
    void setFinalPricesForSpecials() {
        Iterator iterator = getAllMarketsForCommodities();
        MarketForCommodity market;
        String commodityName;
        String nameOfBasicCommodity;
        String sectorName;
        float amountOfBasicCommodityAvailable;
        while (iterator.hasNext()) {
            market = (MarketForCommodity) iterator.next();
            commodityName = market.getCommodityName();

            if (CommoditiesInfo.isSpecialCommodity(commodityName)) {
                nameOfBasicCommodity = CommoditiesInfo.getBasicCommodityItBecomes(commodityName);
                sectorName = SectorInfo.getSectorNameFromOutputName(nameOfBasicCommodity);

                amountOfBasicCommodityAvailable = economy.getAmountProduced(sectorName);

                market.setFinalPriceAndAmountForSpecial(getPriceOf(market.getCommodityName()),
                        amountOfBasicCommodityAvailable);
            }
        }
    }

    /**
     * Every infrastructure item receives the same three basic final prices; the BasicPrices object
     * is rebuilt for each item.
     */
    void setFinalPricesForInfra() {
        Iterator iterator = economy.getAllInfrastructure();
        while (iterator.hasNext()) {
            Infrastructure infra = (Infrastructure) iterator.next();
            infra.setFinalPrice(getBasicPrices());
        }
    }

    /**
     * Only Food, Manufactured Goods and Services are included; Resources is not part of
     * BasicPrices.
     */
    public BasicPrices getBasicPrices() {
        return new BasicPrices(getFinalPriceOfCommodity("Food"),
                getFinalPriceOfCommodity("Manufactured Goods"),
                getFinalPriceOfCommodity("Services"));
    }

    public void updateCommoditiesMarkets() {
        commoditiesMarkets = new CommoditiesMarkets();
    }

    /**
     * Iterates the map's values, so the order of markets is not fixed.
     */
    public Iterator getAllMarketsForCommodities() {
        return commoditiesMarkets.theMarkets.values().iterator();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("Market Snapshot:\r\n");

        Iterator iterator = getAllMarketsForCommodities();
        while (iterator.hasNext()) {
            MarketForCommodity market = (MarketForCommodity) iterator.next();

            buffer.append(market.toString() + "\r\n");
        }
        return buffer.toString();
    }

    /**
     * False on the turn a contract was last added or removed.
     */
    public boolean isNewContractPossible() {
        return (TurnId.getCurrent().getTurnNumber() != turnNumberLastContractChanged);
    }

    public void addMerchantContract(MerchantContract merchantContract) {
        merchantContracts.add(merchantContract);

        // Turn numbers of 1 or lower do not record a change, so contracts set up then leave
        // isNewContractPossible true.
        int turnNumber = TurnId.getCurrent().getTurnNumber();
        // contracts added on the first turn do not count as a change
        if (turnNumber > 1)
            turnNumberLastContractChanged = turnNumber;
    }

    public void removeMerchantContract(MerchantContract merchantContract) {
        merchantContracts.remove(merchantContract);
        // A removal always records the current turn, whatever its number.
        turnNumberLastContractChanged = TurnId.getCurrent().getTurnNumber();
    }

    public boolean hasMerchantContract(MerchantContract merchantContract) {
        return merchantContracts.contains(merchantContract);
    }

    public Iterator getAllMerchantContracts() {
        return merchantContracts.iterator();
    }

    /**
     * Each contract trades against this square's economy, in the order the contracts were added.
     */
    public void executeAllMerchantContracts() {
        Iterator iterator = getAllMerchantContracts();
        while (iterator.hasNext()) {
            MerchantContract contract = (MerchantContract) iterator.next();
            contract.executeTrade(economy);
        }
    }

    /**
     * Collecting into a set lists a merchant once even when it holds several contracts here.
     */
    public Iterator getAllMerchantsWithContractsHere() {
        HashSet merchantsWithContractsHere = new HashSet();
        Iterator contractIterator = this.getAllMerchantContracts();
        MerchantContract currentContract;
        while (contractIterator.hasNext()) {
            currentContract = (MerchantContract) contractIterator.next();
            merchantsWithContractsHere.add(currentContract.getMerchant());
        }
        return merchantsWithContractsHere.iterator();
    }

    /**
     * Counts distinct merchants the same way getAllMerchantsWithContractsHere collects them.
     */
    public int getNumberOfMerchantsWithContractsHere() {
        HashSet merchantsWithContractsHere = new HashSet();
        Iterator contractIterator = getAllMerchantContracts();
        MerchantContract currentContract;
        while (contractIterator.hasNext()) {
            currentContract = (MerchantContract) contractIterator.next();
            merchantsWithContractsHere.add(currentContract.getMerchant());
        }
        return merchantsWithContractsHere.size();
    }

    /**
     * Compares economies by identity, keeping only contract holders whose home economy is this
     * very object.
     */
    public Iterator getAllMerchantsWithHomeHere() {
        HashSet merchantsWithHomeHere = new HashSet();
        Iterator contractIterator = getAllMerchantContracts();
        MerchantContract currentContract;
        while (contractIterator.hasNext()) {
            currentContract = (MerchantContract) contractIterator.next();
            if (currentContract.getMerchant().getHomeEconomy() == this.economy)
                merchantsWithHomeHere.add(currentContract.getMerchant());
        }
        return merchantsWithHomeHere.iterator();
    }

    /**
     * Name-keyed map of markets, filled when built with one market for every commodity name
     * CommoditiesInfo lists.
     */
    class CommoditiesMarkets {
        private HashMap theMarkets = new HashMap();

        CommoditiesMarkets() {
            Iterator stringIterator = CommoditiesInfo.getNamesOfAllCommodities();
            String currentCommodity;
            while (stringIterator.hasNext()) {
                currentCommodity = (String) stringIterator.next();
                addToCommoditiesMarkets(new MarketForCommodity(currentCommodity));
            }
        }

        void addToCommoditiesMarkets(MarketForCommodity market) {
            theMarkets.put(market.getCommodityName(), market);
        }

        /**
         * An unknown name is logged and yields null. Callers here that call a method on the
         * result, such as getAmountAvailableOfCommodity, then throw a NullPointerException.
         */
        MarketForCommodity getMarketForCommodity(String name) {
            MarketForCommodity market = (MarketForCommodity) theMarkets.get(name);
            if (market == null) {
                Output.economics.println("Error: No Market for commodity " + name);
            } else {
                return market;
            }
            return null;
        }

    }
}
