/*
 * Holds a single cargo bundle field, with no methods.
 */
package game.economics.merchant;

import game.economics.market.CommodityBundle;

class MerchantTransport
{
  private CommodityBundle bundle;
}
