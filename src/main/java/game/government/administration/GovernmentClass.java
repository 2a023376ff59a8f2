/*
 * Government-level administration for a civilization. It owns a CivEconomy, creates province
 * administrations and holds the treasury, ruler, state religion, preferred ethnicity and empire
 * stability. Its main job is the government profile. computeProfiles folds the policies of every
 * social group on its squares into five power-factor profiles, weighted by population and social
 * class. initGovernmentProfile blends those five by the real power distribution and negotiates a
 * future profile from the ruler's preferences. getGovernmentProfile starts that work lazily
 * through the initialized flag, and updateCurrentProfile later copies the future profile over the
 * current one.
 */
package game.government.administration;

import game.economics.CivEconomy;
import game.economics.ProvEconomy;
import game.economics.orders.GovtEconOrder;
import game.geography.Location;
import game.geography.MapFile;
import game.government.BuildingOrders;
import game.government.NegotiatedPolicies;
import game.government.PowerStructure;
import game.government.ProductionQueue;
import game.government.Regime;
import game.government.RegimePolicies;
import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.EthnicGroup;
import game.people.Ethnicity;
import game.people.Person;
import game.people.SocialClass;
import game.people.SocialClassProfile;
import game.population.PopulationData;
import game.social.SocialGroup;
import game.social.culture.MoralCode;
import game.social.culture.Religion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GovernmentClass extends AreaAdministrationClass
		implements Government {

	/**
	 * ********************
	 * Administration                                *********************
	 */

	private Civilization civilization;

	/**
	 * Installs a CivEconomy bound to this government, which is what lets getCivilizationEconomy
	 * cast the economy back to that type.
	 */
	public GovernmentClass() {
		setEconomy(new CivEconomy(this));
	}

	/**
	 * The cast holds only while the economy installed by the constructor has not been replaced
	 * with another kind through setEconomy.
	 */
	public CivEconomy getCivilizationEconomy() {
		return (CivEconomy)getEconomy();
	}

	/**
	 * Each call builds a fresh queue, so anything queued before is dropped; productionCycle
	 * depends on this having been called, because the queue field starts out null.
	 */
	public void setCivilization(Civilization civ) {
		civilization = civ;

		productionQueue = new ProductionQueue(civilization);
	}

	public Civilization getCivilization() {
		return civilization;
	}

	/**
	 * The future profile is the planned profile, negotiated from the current profile.
	 * The current profile is later replaced by it (see updateCurrentProfile).
	 */
	private boolean initialized = false;
	/**
	 * futureProfile is written by applyNegociationSystem; conservativeProfile is created on the
	 * first call to calculateConservativeGovernmentProfile.
	 */
	private GovernmentProfile futureProfile, conservativeProfile;
	/**
	 * Shares of power held by the ruler and by the five factors; initGovernmentProfile uses them
	 * as blending weights.
	 */
	private PowerStructure realPower;

	/**
	 * ********************
	 * Government                                    *********************
	 */

	private Regime regime;

	private float treasury = 0;

	/**
	 * Linear scan of the subordinates by exact, case-sensitive name: the first match wins and null
	 * means no province has that name.
	 */
	public AreaAdministration getProvince(String provinceName) {
		for (Iterator e = iterator(); e.hasNext();) {
			AreaAdministration prov = (AreaAdministration)e.next();

			if (prov.getName().equals(provinceName)) {
				return prov;
			}
		}

		return null;
	}

	public void setCapital(Location loc) {
		setSquare(loc.getSquare());
	}

	public void setCapital(String loc) {
		Square sq = (Coordinator.getSquare(loc));
		setSquare(sq);
	}

	/**
	 * Carries a province's name, abbreviation, capital and port until setProvince turns them into
	 * a real ProvinceAdministration; everything except the name is optional.
	 */
	public static class TempAdministration {
		public String name;
		public String abbreviation;

		private Square capital;
		private Square port;

		public Square getCapital() {
			return capital;
		}

		public void setCapital(Location loc) {
			capital = loc.getSquare();
		}

		public void setCapital(String loc) {
			capital = (Coordinator.getSquare(loc));
		}

		public Square getPort() {
			return port;
		}

		public void setPort(Location loc) {
			port = loc.getSquare();
		}

		public void setPort(String loc) {
			port = (Coordinator.getSquare(loc));
		}
	}

	/**
	 * The superior and province economy are set before the province joins the subordinates. It is
	 * registered in MapFile under both its name and its abbreviation, so either key finds the same
	 * object.
	 */
	public AreaAdministration setProvince(TempAdministration tempAdmin) {
		ProvinceAdministration admin = new ProvinceAdministrationClass();

		admin.setSuperior(this);
		admin.setEconomy(new ProvEconomy(admin));

		addSubordinate(admin);

		admin.setName(tempAdmin.name);
		MapFile.addProvince(tempAdmin.name, admin);

		if (tempAdmin.abbreviation != null) {
			MapFile.addProvince(tempAdmin.abbreviation, admin);
		}

		// Capital and port are applied only when present, so a province built from a bare name
		// keeps whatever square the new administration defaults to.
		if (tempAdmin.getCapital() != null) {
			admin.setSquare(tempAdmin.getCapital());
		}

		if (tempAdmin.getPort() != null) {
			admin.setPort(tempAdmin.getPort());
		}

		return admin;
	}

	public AreaAdministration setProvince(String name) {
		TempAdministration tempAdmin = new TempAdministration();

		// A null name is replaced by the next generated one, so callers can create provinces
		// without naming them.
		if (name == null) {
			name = generateProvinceName();
		}

		tempAdmin.name = name;

		return setProvince(tempAdmin);
	}

	/**
	 * Names queued by addProvinceName and handed out in insertion order by generateProvinceName.
	 */
	private List provinceNames = new ArrayList();

	/**
	 * Counts the names handed out so far, both listed and numbered, so the numbered defaults
	 * continue from it.
	 */
	private int provinceIndex = 0;

	/**
	 * Returns the next registered province name, or a numbered default name once those run out.
	 */
	public String generateProvinceName() {
		// Example: with "A" and "B" registered, successive calls return "A", "B", then "Province
		// 3" and "Province 4", because the pre-increment keeps counting past the list size.
		if (provinceIndex < provinceNames.size()) {
			return (String)provinceNames.get(provinceIndex++);
		}

		return "Province " + ++provinceIndex;
	}

	public void addProvinceName(String provinceName) {
		provinceNames.add(provinceName);
	}

	private Person ruler;

	/**
	 * @return the theoreticly available intelligence for fighting (by foreign persuasion)
	 */
	private float getInternalIntelligenceServices() {
		// Constant weight that feeds the warfare share computed in realPowerDistribution.
		return 1;
	}

	public float getResearchMultiplier() {
		// Example: civil rights 0 gives 0.5 and 1 gives 1.0, so a profile with civil rights in
		// [0,1] yields a multiplier in [0.5,1].
		return (1 + getGovernmentProfile().getCivilRights()) / 2;
	}

	/**
	 * Returns the new balance. A negative amount withdraws, and the balance may go below zero.
	 */
	public float addToTreasury(float amount) {
		treasury += amount;
		return treasury;
	}

	public float getTreasuryValue() {
		return treasury;
	}

	public void setRuler(Person ruler) {
		this.ruler = ruler;
	}

	public Person getRuler() {
		return ruler;
	}

	/**
	 * Read only in realPowerDistribution, where each unit adds 0.15 to the ruler's extra weight.
	 */
	private float rulersBribes = 0;

	public void setRulersBribes(float rulersBribes) {
		this.rulersBribes = rulersBribes;
	}

	/**
	 * Read only in realPowerDistribution, adding 0.3 per unit to the ruler's extra weight and 0.1
	 * per unit to the warfare extra weight.
	 */
	private float goonSquad = 0;

	public void setGoonSquad(float goonSquad) {
		this.goonSquad = goonSquad;
	}

	private MoralCode codeOfLaw = new MoralCode();

	private GovernmentProfile governmentProfile;

	/** power profiles */
	GovernmentProfile warfare, ethics, kapital, human, bureaucracy;

	/** The production in progress */
	private ProductionQueue productionQueue;

	private Religion stateReligion;

	private Ethnicity preferredEthnicity;

	/**
	 * Derives the moral code from the current profile, so calling it may trigger lazy profile
	 * initialization and needs a non-null profile.
	 */
	public void createCodeOfLaw() {
		codeOfLaw.setEthnicTolerance(getGovernmentProfile().
									 getEthnicDiscrimination());
		codeOfLaw.setReligiousTolerance(getGovernmentProfile().
										getReligiousDiscrimination());
		// The constant part works out to 0.8 * 0.2 = 0.16. For example, a foreign policy of 0.5
		// gives 0.16 + 0.1 = 0.26.
		float aggressiveness = 0.8f * (1 - 1f * 0.8f) + 0.2f *
				getGovernmentProfile().getForeignPolicy();
		codeOfLaw.setAggressiveness(aggressiveness);
		float prop = getGovernmentProfile().getPrivateProperty(),
			  social = getGovernmentProfile().getSocialPolicy();
		// The slavery term is a steep logistic step. At slavery 0 it contributes about 0.3, at
		// 10/110 (about 0.09) it contributes 0.15, and by 0.2 it is nearly 0.
		float asceticism = 0.175f * (1 - prop + social) +
						   0.3f * (1 - 1 / (1 + (float)Math.exp(10 -
								110 * getGovernmentProfile().getSlavery())));
		codeOfLaw.setAsceticism(asceticism);
		// Example: private property 1 and social policy 0 give 0.3 + 0.7 = 1.0 individualism.
		codeOfLaw.setIndividualism(0.3f * prop + 0.7f * (1 - social));
		float humanDist = 1 / (1 + (float)Math.exp( -4
				+ 14 * getGovernmentProfile().getHuman()));
	}

	/*
	 * Ordered by power factors, the ruler factor being the first of the list.
	 * The ruler level affects the other power factors and is read first.
	 */
	public void realPowerDistribution() {
		// The ruler's share comes off the top; the five other factors split the remaining (1 -
		// ruler) in proportion to their base value plus an extra weight.
		float ruler = getGovernmentProfile().getRuler();
		float bureaucracy = getGovernmentProfile().getBureaucracy();
		float capital = getGovernmentProfile().getCapital();
		float human = getGovernmentProfile().getHuman();
		float warfare = getGovernmentProfile().getWarfare();
		float ethics = getGovernmentProfile().getEthics();
		float prop = getGovernmentProfile().getPrivateProperty();
		float social = getGovernmentProfile().getSocialPolicy();
		float civil = getGovernmentProfile().getCivilRights();
		// Each unit of this administration's size adds 0.05 to the bureaucracy extra weight.
		float wealth = this.size();
		float Ecap = 1f;
		float Ehum = 1f;
		float rulerE = rulersBribes * 0.15f + goonSquad * 0.3f;
		float bureauE = 0.15f * (1 - prop + social) + 0.05f * wealth;
		float capE = 0.1f * prop + 0.05f * (1 - social);
		float humanE = 0.15f * Ehum;
		float warE = 0.1f * goonSquad + 0.3f * getInternalIntelligenceServices() +
					 0.1f;
		float ethE = 0;
		// With Ecap fixed at 1 this is 1 - civil rights, so full civil rights (1) cancel every
		// extra weight and only the profile's base factors count.
		float fracNotE = 1f - Ecap * civil;

		// The ruler share is distributed first; the others share what remains.
		float sum = bureaucracy + ethics + capital + human + warfare +
					(bureauE + rulerE + capE + humanE + warE) * fracNotE;
		// The numerators across the six shares add up to sum, so the shares total 1 whenever sum
		// is non-zero. Example: civil rights 1, ruler 0.5, bureaucracy 0.3, warfare 0.1, others 0
		// gives ruler 0.5, bureaucracy 0.375 and warfare 0.125.
		float realPowerFactor = ruler + (1f - ruler) * rulerE * fracNotE / sum;
		float bureauRealFactor = (1f - ruler) * (bureaucracy + bureauE * fracNotE) / sum;
		float ethicsRealFactor = (1f - ruler) * (ethics + ethE * fracNotE) / sum;
		float capRealFactor = (1f - ruler) * (capital + capE * fracNotE) / sum;
		float humanRealFactor = (1f - ruler) * (human + humanE * fracNotE) / sum;
		float warfareRealFactor = (1f - ruler) * (warfare + warE * fracNotE) / sum;
	}

	/**
	 * The first call seeds conservativeProfile with a copy of the current profile; each call then
	 * scales it by 0.95, so after two calls it holds 0.9025 of the seed.
	 */
	public void calculateConservativeGovernmentProfile() {
		float consFactor = 0.05f;
		GovernmentProfile oldGP = new GovernmentProfile(getGovernmentProfile());
		if (conservativeProfile == null) {
			conservativeProfile = new GovernmentProfile(oldGP);
		}
		conservativeProfile.prorate(1f - consFactor);
		oldGP.sum(conservativeProfile, consFactor);
	}

	public void setRegimeName(String name) {
		setRegime(Regime.get(name));
	}

	/**
	 * A null regime is only stored and leaves the profile and power distribution untouched.
	 */
	public void setRegime(Regime r) {
		regime = r;

		if (regime != null) {
			// getGovernmentProfile below may run initGovernmentProfile and set the flag to true.
			// Restoring the saved value makes a not-yet-initialized government rebuild its profile
			// later with the regime's power structure, and that rebuild keeps these regime
			// policies as its old policies.
			boolean initialized = this.initialized;

			getGovernmentProfile().setRegimePolicies(regime.getRegimePolicies());

			// Real powers are reset when the regime changes
			setPowerDistribution(regime.getPowerStructure());

			this.initialized = initialized;
		}
	}

	public Regime getRegime() {
		return regime;
	}

	/**
	 * Initialization is attempted once. If no ruler is set at that moment, the flag still ends up
	 * true and this returns null until a profile is built another way.
	 */
	public GovernmentProfile getGovernmentProfile() {
		if (!initialized) {
			initGovernmentProfile();
		}

		return governmentProfile;
	}

	public GovernmentProfile getFutureGovernmentProfile() {
		return futureProfile;
	}

	/**
	 * Construct the Government profile when created, used internaly to set the government on init,
	 * and before setting the political power distribution.
	 */
	public void initGovernmentProfile() {
		// required to avoid infinite loop
		initialized = true;

		// Setting the flag before the ruler check means a missing ruler is not retried on later
		// getGovernmentProfile calls.
		Person ruler;

		ruler = this.getRuler();

		if (ruler == null) {
			return;
		}

		GovernmentProfile preference = ruler.getPreferences();

		// Without a distribution, the ruler's preferred power structure is used, so realPower is
		// set before the blend reads it.
		if (realPower == null) {
			// Without a power distribution, use the one the ruler would prefer
			setPowerDistribution(preference.getPowerStructure());
		}
		computeProfiles();

		// The blend needs all five factor profiles; if any is null, the ruler's preference becomes
		// the profile instead.
		if ((warfare != null) && (ethics != null) && (kapital != null) &&
			(human != null) && (bureaucracy != null)) {
			Output.government.println("Initializing government profile for " +
					this.getCivilization());

			RegimePolicies oldPolicies = null;
			if (governmentProfile != null) {
				oldPolicies = governmentProfile.getRegimePolicies();
			}

			// The chain starts from null and passes each result into the next sum call, weighted
			// by the matching real-power share.
			governmentProfile = null;

			governmentProfile = (GovernmentProfile)warfare.
								sum(governmentProfile, realPower.getWarfare());
			governmentProfile = (GovernmentProfile)ethics.
								sum(governmentProfile, realPower.getEthics());
			governmentProfile = (GovernmentProfile)kapital.
								sum(governmentProfile, realPower.getCapital());
			governmentProfile = (GovernmentProfile)human.
								sum(governmentProfile, realPower.getHuman());
			governmentProfile = (GovernmentProfile)bureaucracy.
								sum(governmentProfile, realPower.getBureaucracy());

			// The blended profile stores a new PowerStructure built from the current distribution,
			// and updateCurrentProfile restores realPower from it.
			governmentProfile.setPowerStructure(new PowerStructure(this.
					getPowerDistribution()));

			// Regime policies held before the rebuild override the blended ones, which keeps the
			// policies set through setRegime.
			if (oldPolicies != null) {
				// retain old policies
				governmentProfile.setRegimePolicies(oldPolicies);
			}

			// The future profile is negotiated from the ruler's preferences, weighted by the
			// ruler's own real-power share.
			applyNegociationSystem(preference, realPower.getRuler());

			Output.government.println(
					"-------------------------------------------------------");
			Output.government.println(
					"-------------------------------------------------------");
			Output.government.println("Found warfare = " + warfare +
									 ", ethics = " + ethics + ", kapital = " +
									 kapital + ", human = " + human +
									 ", bureaucracy = " + bureaucracy);

			Output.government.println("Real power = " + realPower);
			Output.government.println("Resulting profile = " + governmentProfile);
		}
		else {
			Output.government.println("Government profile set to ruler profile.");
			Output.government.println(
					"To avoid this, initialise government in the scenario xml file.");
			Output.government.println("Found warfare = " + warfare +
									 ", ethics = " + ethics + ", kapital = " +
									 kapital + ", human = " + human +
									 ", bureaucracy = " + bureaucracy);
			// The ruler's preference object itself becomes the current profile and futureProfile
			// is not set here, so future-profile queries can return null; the discrimination
			// methods treat null as 0.
			governmentProfile = preference;
		}

		return;
	}

	/**
	 * Does nothing until a future profile exists. Otherwise it copies that profile in and takes
	 * realPower from the copy's power structure.
	 */
	public void updateCurrentProfile() {
		if (futureProfile != null) {
			governmentProfile = new GovernmentProfile(futureProfile);
			setPowerDistribution(governmentProfile.getPowerStructure());
		}
	}

	private void applyNegociationSystem(GovernmentProfile preference,
										float rulerPreferenceFactor) {
		futureProfile = preference.applyNegociationSystem(governmentProfile,
				rulerPreferenceFactor);
	}

	public void setPowerDistribution(PowerStructure powerStructure) {
		realPower = powerStructure;
	}

	public PowerStructure getPowerDistribution() {
		return realPower;
	}

	public void setWarfare(GovernmentProfile profile) {
		warfare = profile;
	}

	public void setEthics(GovernmentProfile profile) {
		ethics = profile;
	}

	public void setKapital(GovernmentProfile profile) {
		kapital = profile;
	}

	public void setHuman(GovernmentProfile profile) {
		human = profile;
	}

	public void setBureaucracy(GovernmentProfile profile) {
		bureaucracy = profile;
	}

	public GovernmentProfile getWarfareProfile() {
		return warfare;
	}

	public GovernmentProfile getEthicsProfile() {
		return ethics;
	}

	public GovernmentProfile getCapitalProfile() {
		return kapital;
	}

	public GovernmentProfile getHumanProfile() {
		return human;
	}

	public GovernmentProfile getBureaucracyProfile() {
		return bureaucracy;
	}

	/**
	 * Rescales the five non-ruler shares so they total 1. For example, ruler 0.4 and warfare 0.3
	 * give a warfare weight of 0.5. If the ruler holds everything, every weight stays 1. Requires
	 * realPower and all five profiles to be set.
	 */
	public GovernmentProfile getGovernmentProfileWithoutRuler() {
		GovernmentProfile gp = null;

		float warFactor = 1;
		float ethicsFactor = 1;
		float kapitalFactor = 1;
		float humanFactor = 1;
		float bureaucracyFactor = 1;

		float total = 1 - realPower.getRuler();

		if (total != 0) {
			warFactor = realPower.getWarfare() / total;
			ethicsFactor = realPower.getEthics() / total;
			kapitalFactor = realPower.getCapital() / total;
			humanFactor = realPower.getHuman() / total;
			bureaucracyFactor = realPower.getBureaucracy() / total;
		}

		gp = (GovernmentProfile)warfare.sum(gp, warFactor);
		gp = (GovernmentProfile)ethics.sum(gp, ethicsFactor);
		gp = (GovernmentProfile)kapital.sum(gp, kapitalFactor);
		gp = (GovernmentProfile)human.sum(gp, humanFactor);
		gp = (GovernmentProfile)bureaucracy.sum(gp, bureaucracyFactor);

		return gp;
	}

	/**
	 * Rebuilds all five factor profiles from scratch on every call, discarding any set through
	 * setWarfare and the other setters.
	 */
	void computeProfiles() {
		if (governmentProfile == null) {
			// create a basic profile object if necessary
			governmentProfile = new GovernmentProfile();
		}

		warfare = new GovernmentProfile();
		ethics = new GovernmentProfile();
		kapital = new GovernmentProfile();
		human = new GovernmentProfile();
		bureaucracy = new GovernmentProfile();

		float warTotal = 0;
		float ethicsTotal = 0;
		float kapitalTotal = 0;
		float humanTotal = 0;
		float bureaucracyTotal = 0;

		for (Iterator e = this.squareIterator(); e.hasNext(); ) {
			Square square = (Square)e.next();
			PopulationData popData = square.getPopulationData();

			if (popData != null) {

				for (Iterator k = popData.keyIterator(); k.hasNext(); ) {
					EthnicGroup ethnicGroup = (EthnicGroup)k.next();

					Iterator sgi = ethnicGroup.getSocialGroups();
					Ethnicity ethy = ethnicGroup.getEthnicity();
					SocialClassProfile scp = ethy.getSocialClasses();

					float popVal = popData.getPopulation(ethnicGroup);

					while (sgi.hasNext()) {
						SocialGroup popu = (SocialGroup)sgi.next();

						NegotiatedPolicies negPolicies = popu.getNegotiatedPolicies();
						RegimePolicies regPolicies = popu.getRegimePolicies();
						SocialClass scl = popu.getSocialClass();

						// Weight of this social group: the ethnic group's population times its
						// social class share. Example: population 1000 and share 0.2 give 200, and
						// a class warfare factor of 0.5 then gives a warFactor of 100.
						float coeff = popVal * scp.getData(scl);

						// apply SocialClass power factor
						float warFactor = scl.getWarfare() * coeff;
						float ethicsFactor = scl.getEthics() * coeff;
						float kapitalFactor = scl.getCapital() * coeff;
						float humanFactor = scl.getHuman() * coeff;
						float bureaucracyFactor = scl.getBureaucracy() * coeff;

						// Sums each group's negotiated and regime policies into the five profiles
						// with that factor weight; the totals below record the weight used.
						negPolicies.sum(warfare.getNegotiatedPolicies(), warFactor);
						negPolicies.sum(ethics.getNegotiatedPolicies(), ethicsFactor);
						negPolicies.sum(kapital.getNegotiatedPolicies(), kapitalFactor);
						negPolicies.sum(human.getNegotiatedPolicies(), humanFactor);
						negPolicies.sum(bureaucracy.getNegotiatedPolicies(), bureaucracyFactor);

						regPolicies.sum(warfare.getRegimePolicies(), warFactor);
						regPolicies.sum(ethics.getRegimePolicies(), ethicsFactor);
						regPolicies.sum(kapital.getRegimePolicies(), kapitalFactor);
						regPolicies.sum(human.getRegimePolicies(), humanFactor);
						regPolicies.sum(bureaucracy.getRegimePolicies(), bureaucracyFactor);

						warTotal += warFactor;
						ethicsTotal += ethicsFactor;
						kapitalTotal += kapitalFactor;
						humanTotal += humanFactor;
						bureaucracyTotal += bureaucracyFactor;
					}
				}
			}
		}

		// normalize each profile by its total weight
		if (warTotal != 0) {
			// Dividing by the accumulated weight turns each sum into a weighted average. A zero
			// total means no group contributed, and the profile is left unscaled to avoid dividing
			// by zero.
			warfare.getNegotiatedPolicies().prorate(1 / warTotal);
			warfare.getRegimePolicies().prorate(1 / warTotal);
		}

		if (ethicsTotal != 0) {
			ethics.getNegotiatedPolicies().prorate(1 / ethicsTotal);
			ethics.getRegimePolicies().prorate(1 / ethicsTotal);
		}

		if (kapitalTotal != 0) {
			kapital.getNegotiatedPolicies().prorate(1 / kapitalTotal);
			kapital.getRegimePolicies().prorate(1 / kapitalTotal);
		}

		if (humanTotal != 0) {
			human.getNegotiatedPolicies().prorate(1 / humanTotal);
			human.getRegimePolicies().prorate(1 / humanTotal);
		}

		if (bureaucracyTotal != 0) {
			bureaucracy.getNegotiatedPolicies().prorate(1 / bureaucracyTotal);
			bureaucracy.getRegimePolicies().prorate(1 / bureaucracyTotal);
		}
	}

	/**
	 * ********************
	 * Admin Orders                                  *********************
	 */

	public ProductionQueue getProductionQueue() {
		return productionQueue;
	}

	public void productionCycle() {
		// Requires setCivilization to have run first, since that is where the queue is created.
		productionQueue.productionCycle();
	}

	public void setBuildingOrders(BuildingOrders orders) {
	}

	public void setProduction(ProductionLevel orders) {
		// Translates a production level into a government economic order and queues it on this
		// government's economy.
		GovtEconOrder order = new GovtEconOrder(orders.order, 0, orders.level,
				0, orders.requiredROI);

		getEconomy().addGovtEconOrder(order);
	}

	/**
	 * ********************
	 * Population Shortcuts                          *********************
	 */

	public Government getGovernment() {
		return this;
	}

	public boolean isGovernment() {

		return true;
	}

	/**
	 * Make all Ethnic Population Groups for the administrative area
	 */
	public void setupEthnicPopulations() {
		// Delegates to every subordinate administration rather than building populations at this
		// level.
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			Administration area = (Administration)i.next();

			area.setupEthnicPopulations();
		}
	}

	public float getEthnicDiscrimination(Ethnicity ethnicity,
										 boolean isCurrent) {
		// The preferred ethnicity is never discriminated against. A null ethnicity also gets 0
		// while no preferred ethnicity is set.
		if (ethnicity == this.preferredEthnicity) {
			return 0;
		}

		GovernmentProfile profile =
				isCurrent ? this.getGovernmentProfile() :
				this.getFutureGovernmentProfile();

		return (profile == null) ? 0 : profile.getEthnicDiscrimination();
	}

	public float getReligiousDiscrimination(Religion religion,
											boolean isCurrent) {
		// A null religion gets no discrimination. Otherwise the profile's rate is scaled by the
		// religion's factor relative to the state religion.
		if (religion == null) {
			return 0;
		}

		GovernmentProfile profile =
				isCurrent ? getGovernmentProfile() : getFutureGovernmentProfile();

		return ((profile == null) ? 0 : profile.getReligiousDiscrimination()) *
			religion.discriminationFactor(this.stateReligion);
	}

	public void setStateReligion(Religion stateReligion) {
		this.stateReligion = stateReligion;
	}

	public void setStateReligion(String name) {
		this.stateReligion = Religion.get(name);
	}

	public Religion getStateReligion() {
		return this.stateReligion;
	}

	public void setPreferredEthnicity(Ethnicity ethnicity) {
		this.preferredEthnicity = ethnicity;
	}

	public void setPreferredEthnicity(String preferredEthnicity) {
		this.preferredEthnicity = Ethnicity.get(preferredEthnicity);
		// An unknown name is reported but still stored as null, clearing any previous preference.
		if (this.preferredEthnicity == null)
			System.out.println("Error in setPreferredEthnicity,  Ethnicty for name: " +
					preferredEthnicity + " not found!");
	}

	public Ethnicity getPreferredEthnicity() {
		return this.preferredEthnicity;
	}

	private float empireStability = 1;

	public float getEmpireStability() {
		return empireStability;
	}

	/**
	 * Clamped at 0. Example: stability 0.3 lowered by 0.5 ends at 0, not -0.2.
	 */
	public void lowerEmpireStability(float dif) {
		empireStability = empireStability - dif;
		if (empireStability < 0)
			empireStability = 0;
	}


	/**
	 * Clamped at 1. Example: stability 0.8 raised by 0.5 ends at 1.
	 */
	public void increaseEmpireStability(float dif) {
		empireStability = empireStability + dif;
		if (empireStability > 1)
			empireStability = 1;
	}

	public float getInternalIntelligence() {
		return 0;
	}
}
