/*
 * Holds one fixed price each for food, manufactured goods and services. The values are set only
 * through the package-private constructor and are read-only afterwards, since there are no
 * setters.
 */
package game.economics.market;

public class BasicPrices {
    private float foodPrice, mfgGoodsPrice, servicesPrice; //the primary basic commodities. //TODO: generalize
    BasicPrices(float foodPrice, float mfgGoodsPrice, float servicesPrice) {initData(foodPrice, mfgGoodsPrice, servicesPrice);}

    private void initData(float foodPrice, float mfgGoodsPrice, float servicesPrice) {
        this.foodPrice = foodPrice;
        this.mfgGoodsPrice = mfgGoodsPrice;
        this.servicesPrice = servicesPrice;
    }

    //Get
    public float getFoodPrice() {return foodPrice;}
    public float getMfgGoodsPrice() {return mfgGoodsPrice;}
    public float getServicesPrice() {return servicesPrice;}
}
