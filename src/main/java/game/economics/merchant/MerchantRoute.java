/*
 * Holds cash, a transport and a cargo bundle for a route, with no behaviour.
 */
package game.economics.merchant;

import game.economics.market.CommodityBundle;

class MerchantRoute
{
  private float cash = 0;
  private MerchantTransport transport;
  private CommodityBundle bundle;

}
