/*
 * Tracks how much of one commodity is on the market. Once a price is fixed, it keeps a snapshot of
 * that amount and of its worth in the basic commodity. amountAvailable changes while trading goes
 * on, and a setFinal call copies it into finalAmount. The trade valuation reads finalAmount, so
 * one of the setFinal calls must come first.
 */
package game.economics.market;

import game.libraries.output.Output;

public class MarketForCommodity {

    protected String commodityName;
    private float amountAvailable = 0.0F; //only used internally, but uses commodity values.  TODO: change name.
    private float finalAmount = 0.0F;
    private float finalAmountOfBasicCommodityItsWorth = 0.0F;
    private float finalPrice = 1.0F;

    MarketForCommodity(String commodityName_) {
        commodityName = commodityName_;
    }

    /**
     * Passes amountAvailable as both the current and the removed amount, so the result is its
     * conversion minus the conversion of zero, which is 0. For example, 8 available against an
     * original 10 returns 8, since 8 is within original + 1.
     */
    float howMuchBasicCommodityWillThisConvertTo(float originalProducedAmount) {
        return CommoditiesInfo.howMuchBasicCommodityWillThisConvertTo(commodityName, amountAvailable, amountAvailable, originalProducedAmount);
    }
    /**
     * Removing -amountToGive means adding it. With finalAmount 5, amountToGive 3 and original 10,
     * the result is -(5 - 8) = 3.
     */
    float howMuchBasicCommodityWillThisGiveInTrade(float amountToGive, float originalProducedAmount) { return -CommoditiesInfo.howMuchBasicCommodityWillThisConvertTo(commodityName, finalAmount, -amountToGive, originalProducedAmount); }

    //get & set
    float getAmountAvailable() {return amountAvailable;}
    float addToAmountAvailable(float amountToAdd) {amountAvailable += amountToAdd; return amountAvailable;}
    void setAmountAvailable(float value) {
        amountAvailable = value;
        // Negative values are clamped to zero and logged, while addToAmountAvailable does no such
        // check.
        if (amountAvailable < 0) {
            amountAvailable = 0;
            Output.economics.println("ERROR MarketForCommodity: setAmountAvailable"+"trying to remove more than exists of "+commodityName);
        }
    }

    public String toString(){ return commodityName+": Amount = "+getAmountAvailable()+", finalPrice = "+finalPrice; }
    String getCommodityName() {return commodityName;}

    //set finalAmount + final Price
    public void setFinalPriceAndAmountForSpecial(float finalPrice_, float originalProducedAmount) {
        finalPrice = finalPrice_;
        finalAmount = amountAvailable;
        finalAmountOfBasicCommodityItsWorth = howMuchBasicCommodityWillThisConvertTo(originalProducedAmount);
    }

    //set finalAmount + final Price
    public void setFinalPriceAndAmountForBasicCommodity(float finalPrice_) {
        finalPrice = finalPrice_;
        finalAmount = amountAvailable;
        finalAmountOfBasicCommodityItsWorth = finalAmount;
    }

    //get
    public float getFinalPrice() {return finalPrice;}
    public float getFinalAmount() {return finalAmount;}
    public float getFinalAmountOfBasicCommodityItsWorth() {return finalAmountOfBasicCommodityItsWorth;}
}
