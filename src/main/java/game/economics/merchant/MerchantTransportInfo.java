package game.economics.merchant;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

class MerchantTransportInfo
{

  private static HashMap theSpecs = new HashMap();

  // //////////////////////////////////////////////////////
  //	Static Constructor
  // //////////////////////////////////////////////////////
  static
  {
    MerchantTransportSpecs newMerchantTransport = new MerchantTransportSpecs("Test", "descrip");
    theSpecs.put(newMerchantTransport.getName(), newMerchantTransport);
  }

  // //////////////////////////////////////////////////////
  //	Static Methods
  // //////////////////////////////////////////////////////
  static MerchantTransportSpecs getMerchantTransportSpecs(String MerchantTransportName)
  {
    return (MerchantTransportSpecs) theSpecs.get(MerchantTransportName);
  }

  /**
   * Returns true if there is a MerchantTransport contained in the table with the
   * inputted name as a key
   */
  static boolean MerchantTransportTypeExists(String MerchantTransportName)
  {
    if ((MerchantTransportSpecs) theSpecs.get(MerchantTransportName) != null)
      return true;
    else
      return false;
  }

  static void addToMerchantTransportInfo(MerchantTransportSpecs level)
  {
    theSpecs.put(level.getName(), level);
  }

  /**
   * Returns an Iterator over all the names of the MerchantTransportSpecs in theSpecs.
   */
  static Iterator getAllNames()
  {
    return theSpecs.keySet().iterator();
  }

  /**
   * Returns an int equal to the number of MerchantTransportTypes in the MerchantTransportInfo
   * hashmap theSpecs.
   */
  static int getNumberOfMerchantTransports()
  {
    return theSpecs.size();
  }

  static String allMerchantTransportInfoToString()
  {
    StringBuffer retVal = new StringBuffer();
    for (MerchantTransportSpecs mts : (Collection<MerchantTransportSpecs>) theSpecs.values())
    {
      retVal.append(mts.toString() + "\r\n");
    }
    return retVal.toString();
  }
}
