package game.social.riots;

import static org.junit.Assert.assertTrue;

import game.data.FileInput;
import game.economics.Economics;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.population.ProvincePopulation;
import game.scenarios.ScenarioFile;
import game.social.SocialGroup;

import org.junit.Test;

/**
 * A plot to murder the ruler, as a social group's riots make it, can
 * succeed: the ruler then takes the plotters' policies and holds them.
 */
public class MurderEventTest {

	@Test
	public void murderPlotCanSucceed() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		AreaAdministration province = (AreaAdministration) arvia.getGovernment().iterator().next();
		// The plotters are the first social group of the first province.
		SocialGroup group = (SocialGroup) new ProvincePopulation(province).getSocialGroups().next();
		Rand.setStandardSeed();
		// Up to twenty plots run until one succeeds. With the standard seed the sequence is fixed,
		// and the assert below fails if none succeeded.
		for (int plot = 0; plot < 20 && !arvia.getGovernment().getRuler().arePoliciesHeld(); plot++)
			new MurderEvent(group, 0.5f).applyEffects();
		assertTrue(arvia.getGovernment().getRuler().arePoliciesHeld());
	}
}
