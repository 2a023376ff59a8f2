/*
 * Pairs a commodity name with a float amount that can be changed, accepting only names found in
 * the CommoditiesInfo registry.
 */
package game.economics.market;

import game.libraries.general.Conversion;
import game.libraries.output.Output;

public class CommodityAndAmount {
    public static final String NO_COMMODITY = "None";

    String commodityName = NO_COMMODITY;
    float amount = 0.0F;

    public CommodityAndAmount(String commodityName_, float amount_) {
        // An unknown name leaves the defaults NO_COMMODITY and 0 in place and only prints an
        // error, so the object is still created.
        if (CommoditiesInfo.commodityExists(commodityName_)){
            commodityName = commodityName_;
            amount = amount_;
        } else Output.economics.println("Error: in CommodityAndAmount -- Commodity of name "+commodityName_+" does not exist ");
    }

    //Main
    public String getCommodityName() { return commodityName; }
    public float getAmount() { return amount; }

    /**
     * Both mutators return the updated amount, so the new total can be used at once.
     */
    public float setAmount(float newAmount) { amount = newAmount; return amount; }
    public float addToAmount(float amountToAdd) { amount += amountToAdd; return amount; }

    public String toString() { return commodityName + ": " + Conversion.doubleToStringWithXDigits(amount, 1); }
}
