package game.economics.market;

import game.libraries.output.Output;
import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Iterator;

public class CommoditiesInfo {

    private static HashMap theCommodities = new HashMap();

    //private fields
    private String commodityName;
    private String basicCommodityItBecomes;
    private float commodityConversionRate; //how much of the basic commodity can it be converted to, if you have an infinite supply
    private boolean basicCommodity = false;

    CommoditiesInfo(String name, String nameOfBasicCommodityItBecomes, float commodityConversionRate_X) {
        commodityName = name;
        basicCommodityItBecomes = nameOfBasicCommodityItBecomes;
        commodityConversionRate = commodityConversionRate_X;

        if (commodityName.equals(basicCommodityItBecomes)) {
            basicCommodity = true;
        } else {
            basicCommodity = false;
        }
    }

    CommoditiesInfo() {}

    public static float specialAmountWhereItEqualsXBasicCommodity(float xBasicAmount, String commodityName, float amountOfBasicCommodity)
    {//linear in X: the closer X gets to the conversion rate, the less of the special commodity is needed.
     //X outside [1, conversion rate + leeway] is rejected with a prohibitive amount.
     float commodityConversionRate = getCommodityConversionRate(commodityName) + (float)0.5;//for now it be, give it a little leeway
     if (xBasicAmount < 1 || xBasicAmount > commodityConversionRate) {
        Output.economics.println("\r\nWarning: X out of range = " + xBasicAmount);
        return 100000;
     }
     return (commodityConversionRate-xBasicAmount)*amountOfBasicCommodity/100; //linear
    }

    static float howMuchBasicCommodityWillThisConvertTo(String commodityName, float amountAvailableNow, float amountToRemove, float originalProducedAmountOfBasicCommodity)
    {//we cannot simply subtract amounts from each other, because the conversion is not linear.
     //So the conversion is figured for the amount available now and for the amount kept after removal,
     //and the difference of the two is what the removed amount is worth.
     //REQUIREMENT: assumes amountAvailableNow = amountToRemove -- but later should be able to enter other markets, which suggests that for accuracy we should do both calculations

     float amountOfBasicCommodityNow = howMuchBasicCommodityWillThisConvertTo(commodityName, amountAvailableNow, originalProducedAmountOfBasicCommodity);
     if (amountOfBasicCommodityNow < -0.2) Output.economics.println("ERROR: amountOfBasicCommodityNow < 0");
     float amountOfBasicCommodityAfter = howMuchBasicCommodityWillThisConvertTo(commodityName, amountAvailableNow-amountToRemove, originalProducedAmountOfBasicCommodity);
     if (amountOfBasicCommodityAfter < -0.2) {
        Output.economics.println("ERROR: amountOfBasicCommodityAfter < 0");
        Output.economics.println("_commodityName = "+commodityName);
        Output.economics.println("amountAvailableNow = "+amountAvailableNow);
        Output.economics.println("amountToRemove = "+amountToRemove);
        Output.economics.println("originalProducedAmountOfBasicCommodity = "+originalProducedAmountOfBasicCommodity);
     }
     return (amountOfBasicCommodityNow - amountOfBasicCommodityAfter);
    }

    public static float howMuchBasicCommodityWillThisConvertTo(String commodityName, float amountOfSpecial, float originalProducedAmountOfBasicCommodity) {
        //REQUIRES: if doing trade, amountOfSpecial must be =< originalProducedAmount...ie, you sell what you got, and/or trade what you got...if you keep what you sold, you get more in unit exchanges.

        if (amountOfSpecial <= originalProducedAmountOfBasicCommodity + 1) return amountOfSpecial;
        float commodityConversionRate = getCommodityConversionRate(commodityName) + (float)0.5;//for now it be, give it a little leeway
        float amount_percent, converted;

        amount_percent = amountOfSpecial/((float)originalProducedAmountOfBasicCommodity+0.001F)*100.0F; //+0.001 to prevent DivByZero...
        if ( amount_percent > commodityConversionRate-1 ) {
            //past the cap: the curve's area up to the cap plus a linear remainder
            converted = (float)( (Math.pow((commodityConversionRate-1), 2) / (double)2 + amount_percent)*originalProducedAmountOfBasicCommodity/100.0 );
        } else {
            converted = ( ((2*(commodityConversionRate-1) - amount_percent) * amount_percent / 2) + amount_percent )*originalProducedAmountOfBasicCommodity/100.0F; //for k(max) = C when ANY amount of extra is provided
        }

        return converted;
    }

    public static float getCommodityConversionRate(String commodityName) {
        CommoditiesInfo routineInfo = (CommoditiesInfo) theCommodities.get(commodityName);
        if (routineInfo == null) Output.economics.println("ERROR CommoditiesInfo: Commodity not found in getAmountProducedX");
        return routineInfo.commodityConversionRate;
    }
    public void setCommodityConversionRate(float value) {commodityConversionRate = value;}
    public static int getNumberOfCommidities() { return theCommodities.size(); }

    //get
    public String getCommodityName() {return commodityName;}
    public void setCommodityName(String commodityName_value) {commodityName = commodityName_value;}

    public String getBasicCommodityItBecomes() {return basicCommodityItBecomes;}
    public void setBasicCommodityItBecomes(String basicCommodityItBecomes_value) {
        basicCommodityItBecomes = basicCommodityItBecomes_value;
        if (commodityName.equals(basicCommodityItBecomes)) basicCommodity = true;
            else basicCommodity = false;
    }

    public static String getBasicCommodityItBecomes(String commodityName_value) {
        CommoditiesInfo routineInfo = (CommoditiesInfo) theCommodities.get(commodityName_value);
        return getCommoditiesInfo(commodityName_value).getBasicCommodityItBecomes();
    }

    //Static
    public static CommoditiesInfo get(String _commodityName){ return getCommoditiesInfo(_commodityName); }
    public static CommoditiesInfo getCommoditiesInfo(String _commodityName)
    {
        CommoditiesInfo routineInfo = (CommoditiesInfo) theCommodities.get(_commodityName);
        if (routineInfo == null && !_commodityName.equals(getXML().getTag())) Output.economics.println("Error: In getCommoditiesInfo or get, can't find: "+_commodityName);
        return routineInfo;
    }
    public static Iterator getNamesOfAllCommodities() { return theCommodities.keySet().iterator(); }
    public static boolean isBasicCommodity(String _commodityName) { return getCommoditiesInfo(_commodityName).basicCommodity; }
    public static boolean isSpecialCommodity(String _commodityName) { return !getCommoditiesInfo(_commodityName).basicCommodity; }
    public static boolean commodityExists(String _commodityName) { if ( (CommoditiesInfo) theCommodities.get(_commodityName) != null ) return true; else return false; }

    public static void printNamesOfAllCommodities()
    {
        String commodityName;
        Iterator allNames = getNamesOfAllCommodities();
        while (allNames.hasNext()){
            commodityName = (String)allNames.next();
            Output.economics.print("\""+commodityName+"\"  ");
        }
        Output.economics.println(" ");
    }

    ///Static handling for XML
    private static XML xml = new XML()
    {
        public String getTag(){return "commodityinfo";}
        public Object getInstance(){return new CommoditiesInfo();}
        public Object getInstance(String tag){return CommoditiesInfo.get(tag);}
        public void store(Object obj)
        {
            CommoditiesInfo co = (CommoditiesInfo) obj;
            theCommodities.put(co.getCommodityName(),co);
        }

    };
    public static XML getXML(){return xml;}

}
