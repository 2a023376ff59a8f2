/*
 * Loads twokingdoms, starts the economy and finds the Nobles group in Arvia's first province. It
 * then sets a riot structure with murder at 1 and the nobles' wish to replace the ruler at 100.
 * Riots are applied under the standard seed until stability moves from 1, and the test expects
 * exactly 0.9.
 */
package game.social;

import static org.junit.Assert.assertEquals;

import game.data.FileInput;
import game.economics.Economics;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.general.Rand;
import game.population.ProvincePopulation;
import game.scenarios.ScenarioFile;
import game.social.riots.RiotStructure;

import java.util.Iterator;

import org.junit.Test;

/**
 * When nobles who want to replace the ruler plot his murder, the murder
 * is applied once: the empire loses one step of stability.
 */
public class SocialGroupTest {

	@Test
	public void murderIsAppliedOnce() {
		Coordinator.newGame();
		FileInput.read();
		new ScenarioFile().parseFile("twokingdoms");
		Economics.startUp();
		Civilization arvia = Coordinator.getCivilization("Arvia");
		AreaAdministration province = (AreaAdministration) arvia.getGovernment().iterator().next();
		SocialGroup nobles = null;
		for (Iterator i = new ProvincePopulation(province).getSocialGroups(); i.hasNext();) {
			SocialGroup group = (SocialGroup) i.next();
			if (group.getSocialClass().getName().equals("Nobles"))
				nobles = group;
		}
		RiotStructure murderOnly = new RiotStructure();
		murderOnly.murder = 1f;
		SocialModel.setReplaceRuler(murderOnly);
		nobles.getPAF(true).replaceRulerFeeling = 100f;
		Rand.setStandardSeed();
		// The loop stops at the first change in stability, and ten turns bound it if none comes.
		// If one call applied the murder twice, stability would go from 1 to 0.8, not 0.9, and the
		// assertion would fail.
		for (int turn = 0; turn < 10 && arvia.getGovernment().getEmpireStability() == 1f; turn++)
			nobles.applyRiots();
		assertEquals(0.9f, arvia.getGovernment().getEmpireStability(), 1e-6f);
	}
}
