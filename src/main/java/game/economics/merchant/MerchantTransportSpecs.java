/*
 * Holds a transport type's name and description, fixed at construction. Only the name is readable
 * from other classes and printed in toString. The description is stored but never returned.
 */
package game.economics.merchant;

class MerchantTransportSpecs
{

  // //////////////////////////////////////////////////////
  //	Private Variables
  // //////////////////////////////////////////////////////
  private String name;
  private String description;

  // //////////////////////////////////////////////////////
  //	Constructor
  // //////////////////////////////////////////////////////
  MerchantTransportSpecs(String name, String description)
  {
    initData(name, description);
  }

  // //////////////////////////////////////////////////////
  //	Methods
  // //////////////////////////////////////////////////////
  /**
   * Sets the name and description of this MerchantTransport type.
   */
  private void initData(String name, String descr)
  {
    this.name = name;
    this.description = descr;
  }

  String getName()
  {
    return name;
  }

  public String toString()
  {
    // Ends in a CRLF line break, like the other economics text output in these files.
    return "MerchantTransport: " + getName() + "\r\n";
  }
}
