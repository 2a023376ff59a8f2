/*
 * Runs one map square's economy: a marketplace, economic sectors, and private and public sectors
 * that turn production, taxes, trade and consumption into changes in the square's infrastructure.
 * Populated squares are set up at construction, seeding infrastructure and sectors scaled by
 * population. Each turn runs production, taxation with government purchases, trading, final
 * pricing, then consumption and investment, in that order, and afterwards moves army supplies,
 * road building and wall building values up to the civilization's economy. Infrastructure is kept
 * in the square's infrastructure data, and most methods here forward to it, the market or the
 * sectors. The economy observes infrastructure so that a "Build" notification builds a unit.
 */
package game.economics;

import game.economics.infrastructure.Infrastructure;
import game.economics.infrastructure.InfrastructureInfo;
import game.economics.infrastructure.InfrastructureList;
import game.economics.market.CommoditiesInfo;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrder;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.EconomicSectorList;
import game.economics.sector.SectorInfo;
import game.economics.settlement.SettlementPlan;
import game.government.Civilizations;
import game.interfaces.AreaAdministration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.Ethnicity;

import java.util.HashMap;
import java.util.Map;


/**
 * Observer is implemented so that update can react to Infrastructure notifications. Sectors,
 * public sector and private sector stay null until setupSquareEconomy has run, so callers of the
 * sector getters need a populated square.
 */
public class SquareEconomy extends Economy implements java.util.Observer
{
	/**
	 * Created in the constructor even for empty squares, so price and commodity queries work
	 * before any sectors exist.
	 */
	private Marketplace market;

	/**
	 * Null until setupSquareEconomy runs; getEconSector, getAllEconSectors and getEconomicSectors
	 * throw NullPointerException before then.
	 */
	private EconomicSectorList economicSectorList;

	/**
	 * Both sectors are null on an unpopulated square; economicsTurn checks privateSector, and
	 * several info getters return 0 when publicSector is null.
	 */
	private PrivateSector privateSector;
	private PublicSector publicSector;

	/**
	 * Set only for the duration of setupSquareEconomy, and also by getEconomicHappinessForSettling
	 * on an empty square, where it is left in place for getSettlementPlan.
	 */
	private SettlementPlan settlementPlan;

	private Map resourceSites = new HashMap();

	/**
	 * setAdministration must come first because getSquare is reached through the administration.
	 */
	public SquareEconomy( Square square )
	{	setAdministration( square.getAdministration() );
		// The services site is set before the Marketplace is built from this economy.
		getSquare().setSites( "services", 1.0f );
		market = new Marketplace( this );
		// An empty square gets only a market here; setupSquareEconomy can be called later once it
		// is populated.
		if( square.getPopulationData().isPopulated() ) setupSquareEconomy();
	}

	/**
	 * The order matters: commodity markets are refreshed before the sectors are built,
	 * infrastructure is added before sectors are initialized, and observers are attached last,
	 * because each sector needs its "<sector> kapital" infrastructure to already exist.
	 */
	public void setupSquareEconomy()
	{	economicSectorList = new EconomicSectorList();
		getMarketplace().updateCommoditiesMarkets();
		privateSector = new PrivateSector( this );
		publicSector = new PublicSector( this );
		// Scales start-up amounts by population in hundred-thousands, e.g. 250000 people gives
		// 2.5, and the settlement plan then gets bounds of 250 and 275. A zero result is raised to
		// 0.001 so that the scaled amounts are never zero.
		float allFactor = getSquare().getPopulation() / 100000.0f;
		if( allFactor == 0.0f ) allFactor = .001f;
		// The settlement plan is only needed while the initial infrastructure and sectors are set up
		settlementPlan = new SettlementPlan( getSquare(),
											 allFactor*100,
											 allFactor*110,
											 null );
		// Starting infrastructure is sized by the same factor as the sectors on the next line.
		getInfrastructureList().addAllInfrastructureAtStart( this, allFactor );
		economicSectorList.initializeEconomicSectors( this, allFactor );
		// Throws NullPointerException if any sector lacks its "<sector> kapital" infrastructure.
		setSectorsAsListenersToKapitalInfrastructure();
		settlementPlan = null;
	}

	/**
	 * Squares with no population are skipped entirely. A missing private sector logs an error and
	 * also skips the transfers to the civilization. For the square selected in the coordinator,
	 * performTests runs the same phases with logging instead of the silent sequence.
	 */
	public void economicsTurn()
	{ 	Square square = getSquare();
		if( square.getPopulation() <= 0 ) return;
		
		if( privateSector == null )
		{	System.out.println("**Error, privateSector Null for Square " + square );
			Output.economics.println("*Error, privateSector Null for Square " + square );
			return;
		}
		else
		{
			if( Coordinator.getSelectedSquare() == square )
			{	performTests(); 
			}
			else
			{	calculateProductionInAllSectors();
				// Taxes are taken from this turn's production, so this must follow
				// calculateProductionInAllSectors.
				collectTaxesAndMakeGovtPurchases();
				runTradingPhase();									
				setFinalPricesAndConvertSpecials();
				calculateConsumptionAndInvestment();
			}
		}
		// Runs after consumption and investment, so whatever was bought into these infrastructures
		// this turn is passed on.
		transferGlobalFundsToCiv();
		econTurnCompleted();
	}

	/**
	 * Scales every infrastructure value on the square by socPercChg, e.g. 0.9 cuts each by a
	 * tenth.
	 */
	public void socialEventEffects( float socPercChg )
	{	getInfrastructureList().applyMultiplyerToAllInfra( socPercChg );
	}

	void calculateProductionInAllSectors()
	{	privateSector.calculateProductionInAllSectors();
	}

	float calculateInitialTaxBase()
	{ return privateSector.calculateInitialTaxBase(); }

	/**
	 * Returns the tax base computed before any spending. Ordered government orders are paid first,
	 * with "real" execution, and only the remainder buys services.
	 */
	float collectTaxesAndMakeGovtPurchases()
	{ float taxBase = publicSector.calculateAndStoreTaxesAvailable();
	  publicSector.executeGovtEconOrders( "real" );
	  publicSector.buyServicesWithRemainingTaxesAvailable();
	  return taxBase;
	}

	void runTradingPhase()
	{	market.executeAllMerchantContracts(); }
	
	public void setFinalPricesAndConvertSpecials() 
	{	 market.setFinalPricesAndConvertSpecials(); }
	
	/**
	 * Depreciation is applied before people consume and invest, so new investment is not
	 * depreciated in the turn it is made.
	 */
	void calculateConsumptionAndInvestment()
	{	applyDepreciationToInfra();
		privateSector.peopleConsumeAndInvest( market );
	}
	
	private void transferGlobalFundsToCiv()
	{   transferArmySuppliesToCiv();
	    transferRoadBuildingToCiv();
	    transferFortificationBuildingToCiv();
	}
	
	/**
	 * Subtracts the whole local value, so the square's Army Supplies falls to zero and the
	 * civilization receives the same amount.
	 */
	private void transferArmySuppliesToCiv()
	{	float supplies = getInfrastructureHere( "Army Supplies" ).getValue();
		addToInfrastructure( "Army Supplies", -supplies );
		getCivEconomy().addToArmySupplies( supplies );
	}

	/**
	 * Does nothing when the square has no Road Building infrastructure.
	 */
	private void transferRoadBuildingToCiv()
	{   float amountToTransfer = 0.0f;
		Infrastructure rbi = getInfrastructureHere( "Road Building" );
        if (rbi != null)
        {	amountToTransfer = rbi.getValue();
            addToInfrastructure( "Road Building", -amountToTransfer );
            getCivEconomy().addToRoadBuildingPoints( amountToTransfer );
		}
	}
	
	/**
	 * Converts accumulated wall points into a Cost: the normalized cost of one Wall Building unit
	 * times the points, e.g. 3 points pass on three unit costs. The local value is then zeroed.
	 */
	private void transferFortificationBuildingToCiv()
	{   float pointsRemaining = 0.0f;
		Infrastructure wpi = getInfrastructureHere( "Wall Building" );
        if (wpi != null)
        {	Cost costSoFar =
			InfrastructureInfo.getInfrastructureInfo(
					"Wall Building").getCost().getNormalizedCost();
            pointsRemaining = wpi.getValue();
            // The return value of multiply is not used, and costSoFar is the object handed to the
            // civilization economy.
            costSoFar.multiply( pointsRemaining );
            addToInfrastructure( "Wall Building", -pointsRemaining );
            getCivEconomy().addToFortificationBuildingPoints( costSoFar );
		}
	}

	/**
	 * Matching is case-sensitive. An unknown descriptor is logged and returns 0, the same value as
	 * a missing public sector, so callers cannot tell the two apart.
	 */
	public float getEconomicInfo( final String descriptor )
	{	if( descriptor.equals("estimated tax revenues") )
		  return getEstimatedTaxIncomePerTurn();
		if( descriptor.equals("production tax base") )
		{	if( publicSector == null ) return 0.0f;
			return publicSector.getProductionTaxBase();
		}
		if( descriptor.equals("production tax base last turn")) 
		{	if( publicSector == null ) return 0.0f;
			return publicSector.getLastTurnProductionTaxBase();
		}
		if( descriptor.equals("population")) 
		  return getPopulation();
		if( descriptor.equals( "AdminLevel" ))
		  return getAdminLevel();		
		Output.economics.println( "ERROR SquareEconomy: descriptor \""+ descriptor +
		   "\" does not exist in getEconomicInfo" );
		return 0.0f;
	}
	
	/**
	 * An unknown sector name returns 0 before the descriptor is checked. Descriptors are matched
	 * ignoring case, and "sites" reports the sector's resource value.
	 */
	public float getEconomicSectorInfo( final String sectorName, final String descriptor )		
	{	if( getEconSector( sectorName ) == null ) return 0.0f;
		if( descriptor.equalsIgnoreCase( "labor" )) 
		  return getLabor( sectorName );
		if( descriptor.equalsIgnoreCase( "kapital" ))
		  return getEconSector( sectorName ).getKapital();		
		if( descriptor.equalsIgnoreCase( "amount produced" ))
		  return getAmountProduced( sectorName );
		if( descriptor.equalsIgnoreCase( "amount produced last turn" ))
		  return  getAmountProducedLastTurn( sectorName );			
		if( descriptor.equalsIgnoreCase( "total wages" ))
		  return getEconSector( sectorName ).getTotalWages();
		if( descriptor.equalsIgnoreCase( "sites" ))
		  return getEconSector( sectorName ).getResource();
		Output.economics.println( "ERROR SquareEconomy: descriptor \""+ descriptor +
		   "\" does not exist in getEconomicInfo" );
		return 0.0f;
	}

	/**
	 * Only "price x pop" is recognised: the final price times population in thousands, e.g. price
	 * 2 and 250000 people gives 500.
	 */
	public float getCommodityInfo( final String commodityName, final String descriptor )	{
		if( descriptor.equalsIgnoreCase( "price x pop" )) {
			return getFinalPriceOfCommodity( commodityName ) * getPopulation();
		}
		Output.economics.println( "ERROR SquareEconomy: descriptor \""+ descriptor +
		   "\" does not exist in getCommodityInfo" );
		return 0.0f;
	}
	
	float getLabor( final String sectorName ) 
	{	EconomicSector econSector = getEconSector( sectorName );
		if( econSector == null )
		{	Output.economics.println( "ERROR Bad Sector Name: " + sectorName );
		}
		return econSector.getLabor(); }

	public float getPriceOf( final String commodityName ) { return market.getPriceOf( commodityName ); }

	public float getAmountAvailableOfCommodity( final String commodityName )
	{ return market.getAmountAvailableOfCommodity( commodityName ); }

	public float getFinalPriceOfCommodity( final String commodityName )
	{ return market.getFinalPriceOfCommodity( commodityName ); }
    
	public float addToAmountAvailableOfCommodity( final String commodityName, final float amount )
	{ return market.addToAmountAvailableOfCommodity( commodityName, amount ); }

	/**
	 * The market's result is narrowed to float.
	 */
	public float getCostToBuy( final float amount, final String commodityName )
	{ return (float) market.getCostToBuy( amount, commodityName ); }

	public String getMarketSnapshotAsString() { return market.toString(); }

	/**
	 * Production tax base per thousand people, e.g. a base of 500 with 250000 people gives 500 /
	 * 250 = 2.0. getEconomicHappinessForSettling does not call this for an empty square.
	 */
	public float getEconomicHappinessHere() 
	{ return getEconomicInfo( "production tax base" ) /
			 getPopulation(); }

	/**
	 * For an empty square it builds a settlement plan for civ with the given investment
	 * multipliers, keeps it in settlementPlan and returns its happiness. For a populated square
	 * civ and the multipliers are ignored and the current happiness is returned.
	 */
	public float getEconomicHappinessForSettling( final Civilization civ,
												  final float minInvestMult,
												  final float maxInvestMult )
	{ 	if( getPopulation() == 0.0f )
		{ settlementPlan = new SettlementPlan( getSquare(),
											   minInvestMult,
											   maxInvestMult,
											   civ );
		  return settlementPlan.calculateEconomicHappiness(); }
		return getEconomicHappinessHere();
	}

	boolean buyForGovt( final String commodityName, final float amount, final float maxPrice )
	{ return market.buyForGovt( commodityName, amount, maxPrice ); }
	
	void addAllPossibleOrdersHere()
	{ getGovtEconOrders().addAllPossibleOrders( this ); }
	
	public float executeGovtEconOrders( final String testOrReal )
	{ return publicSector.executeGovtEconOrders( testOrReal ); }

	/**
	 * Synchronized, and returns 0 when the square has no public sector yet.
	 */
	public synchronized float executeGovtEconOrders( final String testOrReal, final String orderName )
	{	if( publicSector != null )
			return publicSector.executeGovtEconOrders( testOrReal, orderName );
		else
			return 0.0f;
	}

	/**
	 * The government case uses this square's own tax rate.
	 */
	public float getMaxUnitsInfraToBuyForGovtGivenROI( final String infraName,
													   final float achievableMargin )
	{return getMaxUnitsInfraToBuyGivenROI( infraName, achievableMargin, getTaxRate()); }

	/**
	 * Asks the infrastructure for its maximum purchase at the achievable margin, using the
	 * market's basic prices and the per-turn value that one unit of it yields here.
	 */
	public float getMaxUnitsInfraToBuyGivenROI( final String infraName,
												final float achievableMargin,
												final float taxRate )
	{	Infrastructure infra = getInfrastructureHere( infraName );
		return infra.getMaxUnitsToBuyWhileAchievingPayoffRate( achievableMargin,
			getMarketplace().getBasicPrices(), infra.getValuePerTurnPerUnitOfInfra( this), taxRate, this );
	}
	
	void sendTaxesToGovt( final float amount ) 
	{ getCivEconomy().addToTreasury( amount ); }

	float addToTaxesAvailable( final float amount )
	{ return publicSector.addToTaxesAvailable( amount ); }
	
	public float getEstimatedTaxIncomePerTurn()
	{ if(publicSector == null) return 0.0f;
	  return publicSector.getEstimatedTaxIncomePerTurn(); }

	float getValueOfAllCommoditiesAvailable()
	{ return market.getValueOfAllCommoditiesAvailable(); }

	final HashMap getEconomicSectors()
	{ return economicSectorList.getEconSectors(); }

	public java.util.Iterator getAllEconSectors()
	{	return economicSectorList.getAllEconSectors(); }
	
	public EconomicSector getEconSector( final String sectorName )
	{ return economicSectorList.getEconSector( sectorName ); }
	
	/**
	 * Each sector buys its inputs in the list's iteration order, so earlier sectors meet the
	 * market first.
	 */
	void purchaseNextTurnsInputsForSectors()
	{ 	java.util.Iterator sectors = getAllEconSectors();
		while( sectors.hasNext() )
		{ EconomicSector sector = (EconomicSector) sectors.next();
		  sector.purchaseNextTurnsInputs();
		}
	}

	/**
	 * Logs, for each sector, the payoff rate of investing in its infrastructure at the sector's
	 * marginal productivity of kapital and the current tax rate, and the most units the government
	 * could buy while still reaching desiredBreakEvenRate.
	 */
	void outputPayoffRateForSectors( final float desiredBreakEvenRate )
	{ 	java.util.Iterator sectors = getAllEconSectors();
		while( sectors.hasNext() )
		{	EconomicSector sector = (EconomicSector) sectors.next();
			getPriceOf( sector.getSectorOutputName());
			getInfrastructureHere(sector.getInfraName());
			float generalProd = sector.getMarginalProductivityOfKapital();
			float payoffRate = getPayoffRateForInfra( sector.getInfraName(), 
				generalProd, getTaxRate());
			float amountToBuy = getMaxUnitsInfraToBuyForGovtGivenROI(
				sector.getInfraName(), desiredBreakEvenRate);
			Output.economics.println( "payoffRate for " + sector.getInfraName() + 
					" invest. @10% taxes = " + payoffRate + "\r\n");
			Output.economics.println( "Max units for " + desiredBreakEvenRate +
					" payoff = " + amountToBuy + "\r\n");
		}
	}

	/**
	 * Accepts either a sector name or a sector output name, which is mapped back to its sector
	 * through SectorInfo when the direct lookup fails.
	 */
	public float getAmountProduced( final String sectorName )
	{	EconomicSector econSector = getEconSector( sectorName );
		if( econSector == null )
		{	econSector = getEconSector( SectorInfo.getSectorNameFromOutputName( sectorName ));
			if( econSector == null ) 
			{	Output.economics.println( "ERROR Bad Sector Name: '" + sectorName + "'" );
			}
		}
		return econSector.getAmountProduced(); }
	
	/**
	 * Takes only sector names, with no output-name fallback.
	 */
	float getAmountProducedLastTurn( final String sectorName ) {
		return getEconSector( sectorName ).getAmountProducedLastTurn(); }
	
	/**
	 * Registers each sector as an observer of its "<sector> kapital" infrastructure.
	 */
	private void setSectorsAsListenersToKapitalInfrastructure()
	{	java.util.Iterator sectors = getAllEconSectors();
		while( sectors.hasNext() )
		{	EconomicSector sector = (EconomicSector) sectors.next();
			Infrastructure infra = getInfrastructureHere( sector.getSecName() + " kapital" );
			infra.addObserver( sector );
		}
	}
	
	public java.util.Iterator getAllInfrastructure() 
	{ return getInfrastructureList().getInfrastructure(); }

	public Infrastructure getInfrastructureHere( final String infraTypeName )
		{ return getInfrastructureList().getInfrastructure( infraTypeName ); }

	/**
	 * Infrastructure is kept in the square's infrastructure data, not in this economy.
	 */
	public InfrastructureList getInfrastructureList() 
	{ return getSquare().getInfrastructureData().getInfrastructureList(); }

	void applyDepreciationToInfra()
	{ getInfrastructureList().applyDepreciationToInfra(); }

	void addInfraToEconomy( final Infrastructure infra )
		{ getInfrastructureList().addInfraToEconomy( infra ); }
	
	/**
	 * The list reports false when the type is absent, and the square and amount are then logged.
	 */
	void addToInfrastructureXUnits( final String infraTypeName,
									final float unitsToAdd )
	{	if( !getInfrastructureList().addToInfrastructureXUnits( infraTypeName, unitsToAdd ))
		{ Output.economics.println( getSquare().toString() + " Units to add " + unitsToAdd );
		  Output.economics.println(
		  	"Error in addToInfrastructureXUnits: infraTypeName " +
		  	infraTypeName + " not found here!" );
		}
	}

	public void addToInfrastructure( final String infraTypeName,
									 final float valueToAdd )
	{ getInfrastructureList().addToInfrastructure( infraTypeName, valueToAdd ); }

	public boolean infrastructureExistsHere( final String infraTypeName )
		{ return getInfrastructureList().infrastructureExistsHere( infraTypeName ); }
		
	private void eliminateInfrastructure( final String infraTypeName )
	{	if( !infrastructureExistsHere( infraTypeName )) return;
	  	sendTaxesToGovt( getInfrastructureHere( infraTypeName ).getValue());
		getInfrastructureList().removeInfrastructure( infraTypeName );		
	}
	
	/**
	 * The order name doubles as the infrastructure type name. A zero-valued infrastructure is
	 * added only if none exists yet, the order is valid here, and the order is not generic.
	 */
	public void addInfraTypeForOrderIfNeeded( GovtEconOrder order )
	{	final String infraTypeName = order.getOrderName();
		if( infrastructureExistsHere( infraTypeName )) return;
		
		GovtEconOrdersInfo info = GovtEconOrdersInfo.getGovtEconOrdersInfo( infraTypeName );
		if( !info.isOrderValidHere( this )) return;
		if( !info.isGenericOrder() )
		{	Infrastructure newInfra = Infrastructure.factory( infraTypeName, 0.0, this );			
			addInfraToEconomy( newInfra );
		}
	}
	
	/**
	 * One line per infrastructure, each ending in CRLF.
	 */
	String getInfrastructureAsString()
	{	StringBuffer out = new StringBuffer( "Infrastructure:\r\n" );
		java.util.Iterator e = getAllInfrastructure();
		while( e.hasNext())	
		{	Infrastructure infra = (Infrastructure) e.next();
			out.append( infra.toString() + "\r\n" );
		}
		return out.toString();
	}
	
	float getPayoffRateForInfra( final String infraTypeName,
								 final float marginal,
								 final float taxRate )
	{ return getInfrastructureHere( infraTypeName ).getPayoffRate(
		getMarketplace().getBasicPrices(), marginal, taxRate ); }

	public PublicSector getPublicSector() { return publicSector; }
	
	public PrivateSector getPrivateSector() { return privateSector; }

	public Marketplace getMarketplace() { return market; }

	public SettlementPlan getSettlementPlan() { return settlementPlan; }
	
	public java.util.Iterator getAllMerchantsWithContractsHere()
	{ return market.getAllMerchantsWithContractsHere(); }

	public int getNumberOfMerchantsWithContractsHere()
	{ return market.getNumberOfMerchantsWithContractsHere(); }

	public java.util.Iterator getAllMerchantsWithHomeHere()
	{ return market.getAllMerchantsWithHomeHere(); }

 	/**
 	 * Builds a unit for the infrastructure's type name, which then resolves to the civilization of
 	 * this square's civ economy.
 	 */
 	void buildUnit( final Infrastructure newInfra )
	{ buildUnit( newInfra.getName() ); }

 	void buildUnit( final String infraTypeName )
 	{ buildUnit( infraTypeName, getCivEconomy().getCivilization()); }

 	/**
 	 * Returns silently when no square was found, and logs and returns for an unknown type.
 	 * Recruits are taken from the superior administration. The AI is told of every attempt that
 	 * had a Buildable, with a null building when recruiting failed. Types without a Buildable do
 	 * nothing.
 	 */
 	void buildUnit( final String infraTypeName, Civilization civ, Square square ){

		if (square == null)
			return;
 		Object building = null;

		InfrastructureInfo infraInfo =
		InfrastructureInfo.getInfrastructureInfo( infraTypeName );

		if( infraInfo == null )
		{	Output.economics.println( "ERROR InfrastructureInfo:   InfraType for unit type name \"" +
		 		infraTypeName + "not found in buildUnit" );
			return;
		}
		Buildable buildable = infraInfo.getBuildable();
		
		if( buildable != null )
		{	boolean success = false;
			float recruitCost = buildable.getCost().getRecruits();
			AreaAdministration superior = getSquare().getAdministration().getSuperior();
			success = superior.removeRecruits( recruitCost, null );
			if( success )
			{
				building = buildable.createInstance(civ, square);
			}
			civ.getAI().notifyBuilding( buildable, building, square, success );
		}
	}
 	
 	/**
 	 * The square to build on is chosen by the Buildable from the superior administration, not from
 	 * this square's own administration.
 	 */
 	void buildUnit( final String infraTypeName, Civilization civ ){
 		AreaAdministration superior =  getSquare().getAdministration().getSuperior();

		InfrastructureInfo infraInfo =
			InfrastructureInfo.getInfrastructureInfo( infraTypeName );
		
		Buildable buildable = infraInfo.getBuildable();
		if( buildable != null )
		{	Square square = buildable.buildSquare( superior );
			buildUnit(infraTypeName, civ, square);
		}
	}

 	/**
 	 * Uses this economy's own administration, while buildUnit asks with the superior one.
 	 */
 	public boolean isBuildable(Buildable building){
 		if (building.buildSquare(getAdministration()) != null){
 			return true;
 		}
 		return false;
 	}
 	
	 /**
	  * Population in thousands, e.g. 250000 gives 250.
	  */
	 public float getPopulation()
	 {
		return getSquare().getPopulation()/1000;
	 }
	 
	 /**
	  * Reacts only to a "Build" argument sent by an Infrastructure; any other notification is
	  * ignored.
	  */
	 public void update( java.util.Observable obs, Object arg )	{

		if( arg.equals( "Build" ) && obs instanceof Infrastructure )
		{	buildUnit( (Infrastructure) obs );
		}
	}
	 
	 /**
	  * Returns 0.5 plus education per two thousand people, e.g. Education 100 and population 50
	  * (thousands) gives 100 / 100.01 + 0.5, which is about 1.5. Without Education it is 0.5, and
	  * the added 0.01 keeps the divisor non-zero on an empty square.
	  */
	 public float getTechEducationMultiplier(){
		 float indexOfEd = 1/2f;
		 if (getInfrastructureHere("Education") != null){
			float edLevel = this.getInfrastructureHere("Education").getValue();
			float pop = this.getPopulation();
			pop *= 2;
			pop += 0.01f;
			float index = edLevel/pop;
			index += indexOfEd;
			indexOfEd = index;
		 }
		return indexOfEd; 
	 }
	 
	 /**
	  * Zero when the square has no Admin Level infrastructure.
	  */
	 public float getAdminLevel(){
		 float aL = 0;
		 if (getInfrastructureHere("Admin Level") != null){
			 aL = ((Infrastructure)this.getInfrastructureHere("Admin Level")).getValue();
		 }
		 return aL;
	 }

	
	/**
	 * Static, so it counts performTests calls across all square economies; the catalogue dump only
	 * prints on the first call.
	 */
	private static int timesThru = 0;
	 
    public void performTests() 
    { performTests( this ); }

	/**
	 * Static and synchronized, so concurrent calls are serialized on the class. Runs the same
	 * phases in the same order as economicsTurn, with logging in between, then the same transfers
	 * and turn completion.
	 */
	public synchronized static void performTests( final SquareEconomy seconomy )
	{	Civilization civ = seconomy.getCivEconomy().getCivilization();
		Output.economics.println("\r\n");		
		Output.economics.println(
		"-----------------------------------------------------------------------------");		
		Output.economics.println(
		"-----------------------------------------------------------------------------");		
		Output.economics.println("\r\n");
		Output.economics.println("Turn " + Coordinator.getTurn());
		Square square = seconomy.getSquare();
		final String squareType = "For " + square.toString() + ", " + square.getCityName() + 
	 		", of the " + civ.getAdjective() + "s";
		Output.economics.println( squareType );
		final String happPlus = "Happiness here = " + seconomy.getEconomicHappinessHere();
		Output.economics.println(happPlus);
		final String happHere = "Happiness for settling here with 1000 = " +
			seconomy.getEconomicHappinessForSettling( civ, 1.0f, 1.0f );
		Output.economics.println( happHere );
		SettlementPlan sPlan = new SettlementPlan(
			square, 1.0f, 1.0f, civ );
		Output.economics.println( "Happiness for settling here with 1000 using SettlementPlan = " + 
			sPlan.calculateEconomicHappiness() );
		Output.economics.println( "\r\nPopulation = " + square.getPopulation() );
		if( timesThru == 0 )
		{	Output.economics.println("\r\nGovt Profile info for debugging militia");
			java.util.Iterator civItr = Civilizations.iterator();
			while( civItr.hasNext())
			{	Civilization loopCiv = (Civilization) civItr.next();
				// Civilizations are skipped when no ethnicity named "Romans" exists.
				Ethnicity eth = Ethnicity.get( "Romans" );
				if( eth == null ) continue;
				float ed = loopCiv.getGovernment().getEthnicDiscrimination( eth, true );
				Output.economics.println("\r\n\r\n** ED for Romans in " + loopCiv
					+ " civilization is: " + ed );
			}

			Output.economics.println("\r\nNames of all commodities:");
			CommoditiesInfo.printNamesOfAllCommodities();
			Output.economics.println("\r\nNames of all sectors:");
			SectorInfo.printAllSectorNames();
			Output.economics.println( "\r\nNames of all orders:\r\n" +
				GovtEconOrdersInfo.allOrdersToString());
			Output.economics.println( "\r\nNames of all InfrastructureInfo:\r\n\r\n" +
				InfrastructureInfo.allToString());
		}
		timesThru += 1;
	
		final String growthRate = "\r\nPrevious turn's Growth Rate (%) = " +
			seconomy.getPublicSector().getGrowthRateInPercent();
		Output.economics.println( growthRate );
	
		Output.economics.println(
			"\r\nExecuting calculateProductionInAllSectors (phase A)" );
		seconomy.calculateProductionInAllSectors();
		outputSectorInfo( seconomy , "Initial sector Stats for Turn: ");
		outputInitialPrices( seconomy );
		// Phase C, taxation and government purchases, actually runs inside this call.
		outputTaxationAndGovtPurchases( seconomy );
		
		Output.economics.println("\r\nExecuting Trade Phase (phase D)");
		seconomy.runTradingPhase();
		// Phases E and F run inside this call.
		outputConsumptionAndInvestmentPhases( seconomy );
		outputSectorInfo( seconomy, "Final sector Stats:");
		// Reports each sector's purchases against a 0.2 desired break-even rate.
		seconomy.outputPayoffRateForSectors(.2f);
		Output.economics.println("\r\nEnd of turn");
	
		Output.economics.println(
			"\r\nEstimated cost of Government purchases "
			+"\r\n using MSEconomy.calculateCostOfGovernmentPurchases(): " +
			seconomy.calculateTotalCostOfGovernmentPurchases());

		// Passes "test" rather than the "real" used when this economy pays for its orders.
		Output.economics.println(
			"\r\nEstimated cost of ALL Government purchases "
			+"\r\n using civ.executeGovtEconOrders(testOrReal, orderName): " +
			civ.getGovernment().getEconomy().executeGovtEconOrders("test" ));		
		Output.economics.println(
			"\r\nEstimated cost of \'Phalanx\' Government purchases "
			+"\r\n using civ.executeGovtEconOrders(testOrReal, orderName): " +
			civ.getGovernment().getEconomy().executeGovtEconOrders("test", "Phalanx" ));
			
		// The same end-of-turn steps as economicsTurn, so a tested square still finishes its turn.
		seconomy.transferGlobalFundsToCiv();
		seconomy.econTurnCompleted();
		
		// Throws ClassCastException if the government's economy is not a CivEconomy.
		CivEconomy cEcon = (CivEconomy) civ.getGovernment().getEconomy();
		
		Output.economics.println(
			"\r\n+++++ Economy indicator tests: +++++\r\n");

		Output.economics.println(
			"Estimated tax revenues: " +
			cEcon.getEconomicInfo( "estimated tax revenues" ));
			
		Output.economics.println(
			"Total tax base (only production now): " +
			cEcon.getEconomicInfo( "production tax base" ));

		Output.economics.println(
			"Last turn's tax base: " +
			cEcon.getEconomicInfo( "production tax base last turn" ));
			
		Output.economics.println(
			"Growth Rate (%, only production now): " + cEcon.getGrowthRateInPercent());
			
		Output.economics.println(
			"Mfg. Goods Production: " +
			cEcon.getEconomicSectorInfo( "production", "amount produced" ));

		Output.economics.println(
			"Mfg. Goods Production Growth Rate (%): " + cEcon.getProductionGrowthRateInPercent("production"));
					
		Output.economics.println(
			"Production Last Turn: " +
			cEcon.getEconomicSectorInfo( "production", "amount produced last turn" ));

		Output.economics.println(
			"Mfg. Goods Labor: " +
			cEcon.getEconomicSectorInfo( "production", "labor" ));
			
		Output.economics.println(
			"Mfg. Goods Wages: " + cEcon.getAverageWages( "production" ));

		Output.economics.println(
			"\r\n+++++ End economy indicator tests: +++++\r\n");

	}
	
	private static void outputSectorInfo( final SquareEconomy econ, final String title )
	{	Output.economics.println(
			"\r\n******************************************************" );				
		Output.economics.println( "\r\n" + title );
		java.util.Iterator sectors = econ.getAllEconSectors();
		while( sectors.hasNext() )
		{	EconomicSector sector = (EconomicSector) sectors.next();
			Output.economics.println();
			Output.economics.println( sector.toString());
		}
		Output.economics.println(
			"\r\n******************************************************" );
	}

	/**
	 * Prices from the market after production, before trading; 800 Food and 5 Gold show how cost
	 * grows with the quantity bought.
	 */
	private static void outputInitialPrices( final SquareEconomy econ )
	{	Output.economics.println( "\r\n Initial Prices:" );
		Output.economics.println( " Cost to buy one food = " + 
				econ.getCostToBuy( 1, "Food" ));
		Output.economics.println( " Cost to buy 800 food = " + 
				econ.getCostToBuy( 800, "Food" ));
		Output.economics.println( " Cost to buy one res = " + 
				econ.getCostToBuy( 1, "Resources" ));
		Output.economics.println( " Cost to buy one prod = " + 
				econ.getCostToBuy( 1, "Manufactured Goods" ));
		Output.economics.println( " Cost to buy one serv = " + 
				econ.getCostToBuy( 1, "Services" ));			
		Output.economics.println( " Cost to buy one gold = " + 
				econ.getCostToBuy( 1, "Gold" ));			
		Output.economics.println( " Cost to buy 5 gold = " + 
				econ.getCostToBuy( 5, "Gold" ));			
	}

	private static void outputTaxationAndGovtPurchases( final SquareEconomy econ )
	{
		Output.economics.println( "\r\nBefore Start of Taxation Phase");
		Output.economics.println(
			"\r\nEstimated cost of Government purchases: " +
			econ.calculateTotalCostOfGovernmentPurchases());
		Output.economics.println(
			"\r\nExecuting collectTaxesAndMakeGovtPurchases() (phase C)" );

		Output.economics.println(
			"\r\nOrders Existing:" + "\r\n" + econ.getGovtEconOrders().toString() );
			
		// collectTaxesAndMakeGovtPurchases runs inside this log expression, so removing the line
		// would also remove taxation from the test turn.
		Output.economics.println(
			"\r\nTaxes available = " +			
			econ.collectTaxesAndMakeGovtPurchases());

		Output.economics.println(
			econ.getInfrastructureAsString() );
	}

	/**
	 * Logs market and infrastructure on both sides of phases E and F, which run here.
	 */
	private static void outputConsumptionAndInvestmentPhases( final SquareEconomy econ )
	{	Output.economics.println( "\r\nBefore Consumption / Investment..." );
		Output.economics.println(
			econ.getMarketSnapshotAsString() );
		Output.economics.println(
			econ.getInfrastructureAsString() );
		Output.economics.println(
			"\r\nExecuting setFinalPricesAndConvertSpecials (phase E)");
		econ.setFinalPricesAndConvertSpecials();
		Output.economics.println(
			"\r\nExecuting calculateConsumptionAndInvestment (phase F)");
		econ.calculateConsumptionAndInvestment();
		float value = econ.getPrivateSector().getValueOfAllCommoditiesPeopleHaveExFood();
		Output.economics.println(
			"\r\nPeople have non-Food commodities after taxes\r\n and trade of value: " +
			value );
		Output.economics.println( "\r\nAfter Consumption..." );
		Output.economics.println(
			econ.getMarketSnapshotAsString() );
		Output.economics.println(
			econ.getInfrastructureAsString() );			
		// Read after consumption. getFood later returns this value and resets it to zero.
		Output.economics.println(
			"Food set aside for people to eat (pop growth) : " +
			econ.getInfrastructureHere("food for people").getValue() );
	}
	

	private void testMerchantAIDeal() {

	}

	/**
	 * Delegates to the square's economicsTurn.
	 */
	public void economicTurnThisLevel()
	{
		getSquare().economicsTurn();
	}
	
	/**
	 * The square is reached through the administration, so it is unavailable until
	 * setAdministration has been called.
	 */
	public Square getSquare() {
		return getAdministration().getSquare();
	}

	/**
	 * Removes frames and clears this square's government orders when the square changes hands.
	 */
	public void changeOwner() {
		removeFrames();
		clearGovtEconOrders();		
	}
	
	/**
	 * Returns the food set aside for people and resets it to zero, so a second call in the same
	 * turn returns 0.
	 */
	public float getFood() {
		
		Infrastructure food = getInfrastructureHere( "food for people" );
		float value = food.getValue();
		food.setValue( 0 );
		return value;
	}
	
	/**
	 * The minimum investment multiplier is fixed at 1; buyFactor sets only the maximum.
	 */
	public float potentialHappiness( Civilization civilization ,
									 float buyFactor ) 
	{	return getEconomicHappinessForSettling( civilization, 1, buyFactor );
	}
	
	/**
	 * Called with the population already reduced, so the pre-emigration total is rebuilt first.
	 * E.g. 900 remaining and 100 emigrants give 1000 and a ratio of 0.9, which scales all
	 * infrastructure down by a tenth.
	 */
	public void trimEconomy( float emigrants )
	{	float initialPop = getSquare().getPopulation() + emigrants;
		float ratio = ( initialPop - emigrants )/initialPop;
		getInfrastructureList().applyMultiplyerToAllInfra( ratio );
	}
}
