/*
 * Keeps one CommodityAndAmount per commodity name and builds new bundles by summing or subtracting
 * two others. The two addToBundle methods call each other: a name already present has the amount
 * added to its entry, and a new name gets a new entry, so a name never appears twice. Negative
 * amounts are allowed, which is how subtraction is represented.
 */
package game.economics.market;

import java.util.HashMap;
import java.util.Iterator;

public class CommodityBundle {

    /**
     * Keyed by commodity name, and each value's own name matches its key because entries are only
     * put under getCommodityName().
     */
    private HashMap theBundle = new HashMap();

    public CommodityBundle () { }
    public CommodityBundle (CommodityAndAmount _commodityAndAmount) { addToBundle(_commodityAndAmount); }

    public static CommodityBundle combineCommodityBundles (CommodityBundle A, CommodityBundle B)
            {
                CommodityBundle theCombination = new CommodityBundle();
                CommodityAndAmount caa;
                Iterator allOfThis = A.getAllCommoditiesAndAmountInBundle();
                //amounts are copied so that the source bundles are left untouched; an existing entry gets added to
                while (allOfThis.hasNext()) { caa = (CommodityAndAmount) allOfThis.next(); theCombination.addToBundle(caa.getCommodityName(), caa.getAmount()); }
                allOfThis = B.getAllCommoditiesAndAmountInBundle();
                while (allOfThis.hasNext()) { caa = (CommodityAndAmount) allOfThis.next(); theCombination.addToBundle(caa.getCommodityName(), caa.getAmount()); }
                return theCombination;
            }
    /**
     * Returns a fresh bundle holding A's amounts minus B's. For example, A = {food 5} and B =
     * {food 2, services 1} gives {food 3, services -1}, so a commodity only in B shows up as a
     * negative amount rather than being dropped.
     */
    public static CommodityBundle subtractCommodityBundleBFromA(CommodityBundle A, CommodityBundle B) {
        CommodityBundle theResult = new CommodityBundle();
        Iterator element = A.getAllCommoditiesAndAmountInBundle();
        CommodityAndAmount caa;
        while (element.hasNext()) { caa = (CommodityAndAmount) element.next(); theResult.addToBundle(caa.getCommodityName(), caa.getAmount()); }

        element = B.getAllCommoditiesAndAmountInBundle();
        String cName;
        float neg_amount;
        while (element.hasNext()){
            caa = (CommodityAndAmount) element.next();
            cName = caa.getCommodityName();
            neg_amount = - caa.getAmount();
            // The negated amount goes into a new object, so B's own entry is never changed by
            // merging it into the result.
            theResult.addToBundle(new CommodityAndAmount(cName, neg_amount));
        }
        return theResult;
    }

    public Iterator getAllCommoditiesAndAmountInBundle() {return theBundle.values().iterator();}
    public Iterator getAllCommodityNamesInBundle() {return theBundle.keySet().iterator();}
    /**
     * Iterates the keys of a shallow clone of the map, so entries can be added to or removed from
     * this bundle during the loop without affecting the iterator; the CommodityAndAmount values
     * are still shared.
     */
    public Iterator getCopyOfAllCommodityNamesInBundle() {return ((HashMap)theBundle.clone()).keySet().iterator();}

    public boolean hasCommodity(String commodityName) {
        if ((CommodityAndAmount) theBundle.get(commodityName) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For a new name, the passed object itself is stored, so later additions to this bundle also
     * change the caller's object. For an existing name, only its amount is added.
     */
    public void addToBundle(CommodityAndAmount _commodityAndAmount) {
        if (hasCommodity(_commodityAndAmount.getCommodityName())) {
            addToBundle(_commodityAndAmount.getCommodityName(), _commodityAndAmount.getAmount());
        } else {
            theBundle.put(_commodityAndAmount.getCommodityName(), _commodityAndAmount);
        }
    }

    /**
     * A missing name gets a new CommodityAndAmount, which holds NO_COMMODITY and 0 when the name
     * is not registered in CommoditiesInfo.
     */
    public void addToBundle(String _commodityName, float _amountToAdd)
    {
        if (hasCommodity(_commodityName)) {
            getCommodityAndAmount(_commodityName).addToAmount(_amountToAdd);
        } else {
            addToBundle(new CommodityAndAmount(_commodityName, _amountToAdd));
        }
    }
    CommodityAndAmount getCommodityAndAmount(String _commodityName) {
        return  (CommodityAndAmount) theBundle.get(_commodityName);
    }

    /**
     * An absent commodity reads as 0 instead of null, so every unlisted commodity counts as zero.
     */
    float getAmountOfCommodity(String _commodityName) {
        CommodityAndAmount theCommodity = getCommodityAndAmount(_commodityName);
        if (theCommodity == null) return 0.0F;
        return theCommodity.getAmount();
    }

    public String toString() {
        StringBuffer theString = new StringBuffer();
        Iterator allOfThis = getAllCommoditiesAndAmountInBundle();
        while (allOfThis.hasNext()) {
            CommodityAndAmount commodityAndAmount = (CommodityAndAmount) allOfThis.next();
            theString.append(commodityAndAmount.toString() + ", ");
        }
        return theString.toString();
    }

}
