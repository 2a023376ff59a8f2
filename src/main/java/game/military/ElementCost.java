package game.military;

import game.interfaces.Cost;

/**
 *  The combat version of cost. Has methods to allow easier control of trainingCost.
 */
public class ElementCost extends Cost {
  private float trainingCost = -1;
       // cost for the amount that we pay only upon training
  private float upkeepFactor = 0f;
       // a factor describing what portion of cost must be spent for upkeep.
       // valid range is 0 to 1

          public ElementCost() {}
    /**
     *  Clone constructor
     */
          public ElementCost(ElementCost copyCost) {
             this();
             food = copyCost.food;
             production = copyCost.production;
             services = copyCost.services;
             decay = copyCost.decay;
             trainingCost = copyCost.trainingCost;
             upkeepFactor = copyCost.upkeepFactor;
          }
    /**
     *  Clone constructor, scaled.
     */
          public ElementCost(ElementCost copyCost, float factor) {
             this();
             food = copyCost.food * factor;
             production = copyCost.production * factor;
             services = copyCost.services * factor;
             decay = copyCost.decay * factor;
             trainingCost = copyCost.trainingCost * factor;
             upkeepFactor = copyCost.upkeepFactor;
          }
    /**
     *  Returns the cost of this element at a certain training level. Does not calculate upkeep.
     */
          ElementCost costAtTraining(float trainLevel) {
             ElementCost trainCost = new ElementCost(this);
             trainCost.setServices(services + trainingCost * trainLevel);
             trainCost.setTraining(0);
             return trainCost;
          }
    /**
     *  Calculates the upkeep amount, based on the training level and the upkeepFactor.
     */
          public float upkeepCost(float trainLevel) {
             return totalCostInK(trainLevel) * upkeepFactor;
          }
    /**
     *  Returns total in composite form.
     */
          public float totalCostInK(float trainLevel) {
             return getFood() + getProduction() +
              getServices() + trainingCost * trainLevel;
          }

          public void setTraining(float tc) {
             trainingCost = tc;
          }

          public float getTrainingCost() {
             return trainingCost;
         }

          public void setTo(ElementCost c) {
             if (c.food != -1f) food = c.food;
             if (c.production != -1f) production = c.production;
             if (c.services != -1f) services = c.services;
             if (c.decay != -1f) decay = c.decay;
             if (c.trainingCost != -1f) trainingCost = c.trainingCost;
             upkeepFactor = c.upkeepFactor;
          }

          public void setFoodMultiplier(float mult) {
             this.food *= mult;
          }

          public void setProductionMultiplier(float mult) {
             this.production *= mult;
          }

          public void setServicesMultiplier(float mult) {
             this.services *= mult;
          }

          public void setDecayMultiplier(float mult) {
             this.decay *= mult;
          }
    /**
     *  Training multiplier
     */
          public void setTrainingMultiplier(float mult) {
             this.trainingCost *= mult;
          }
    /**
     *  Sets the upkeep factor; values outside 0 to 1 are ignored.
     */
          public void setUpkeepFactor(float uf) {
             if (uf < 0f || uf > 1f) {
                System.err.println("Aberrant upkeep factor of "+uf+" ignored.");
                return;
             }
             this.upkeepFactor = uf;
          }
       }
