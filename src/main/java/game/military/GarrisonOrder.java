package game.military;

/**
 *  Requests to not move except to defend the current location.
 */
public class GarrisonOrder extends UnitOrder {
   /**
    *  The instance of the order which is reused by everybody.
    */
      public static GarrisonOrder ORDER = new GarrisonOrder();
   /**
    *  Private constructor.
    */
         private GarrisonOrder() {
             super( "Garrison" );
             setOddsToDefend( 0.5f );
         }
   /**
    *  Garrison soldiers have high healing rates.
    */
         public float healRate() {
          return 1.0f;
         }

         public String getName() {
          return "Garrison";
      }
      /**
       *  Defense bonus
       */
        public float getDefenseBonus() { return 1.0f; }

}
