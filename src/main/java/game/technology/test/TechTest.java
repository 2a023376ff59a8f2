/*
 * Builds three techs with the same growth rate and upkeep, one of them helped by another, and a
 * "Techs" activity that names all three as recipients, then creates the technology set for a
 * computer-controlled civilization. It then funds research in steps and prints each tech's
 * knowledge after each step. The static techs field and the running RP total are shared by all the
 * methods, and declareTechs must run before the factory instance is made.
 */
package game.technology.test;

import game.ai.ComputerAI;
import game.government.CivilizationClass;
import game.interfaces.Technologies;
import game.people.Person;
import game.technology.ActivityData;
import game.technology.GlobalData;
import game.technology.Helper;
import game.technology.Recipient;
import game.technology.TechnologyData;
import game.technology.TechnologyFactory;

/**
 * A class to test the technology classes.
 */
public class TechTest {
    /**
     * Assigned in main from the factory; fundRPs and showTechs dereference it, so they may only
     * run after main has built it.
     */
    private static Technologies techs;

    private static float growth = 2.0f;
    private static float upkeep = 50.0f;
    private static float helperEffect = 0.5f;
    /**
     * Running total of RPs given so far, used only in printed output; main resets it so each run
     * starts from zero.
     */
    private static float totalRPs = 0.0f;
    private static String noHelpName = "Tech with no helper";
    private static String helpedTechName = "Tech with 1 helper";
    private static String helperTechName = "Helper Tech";

    public static void main(String[] args) {
        totalRPs = 0.0f;
        System.out.println("Simulating techs: All have growthrate = " +
                growth + ", upkeep = " + upkeep);
        System.out.println("Helper effect is " + helperEffect);
        System.out.println("Global data: Growth rate = " +
                GlobalData.getGrowthRate() + ", Upkeep = " +
                GlobalData.getUpkeep());
        System.out.println(GlobalData.globalDataToString());

        CivilizationClass cc = new CivilizationClass();
        cc.setName("Civ");
        cc.getGovernment().setRuler(new Person());

        ComputerAI ai = new ComputerAI(cc);
        // The tech and activity data are stored in their XML stores here, before the factory
        // instance is created from the AI below.
        declareTechs();
        techs = TechnologyFactory.newInstance(ai, null);

        checkKnowledge();
    }

    /**
     * Declare all of the techs to the XML superclass.
     */
    private static void declareTechs() {
        TechnologyData noHelp = new TechnologyData();
        TechnologyData helped = new TechnologyData();
        TechnologyData helper = new TechnologyData();
        noHelp.setName(noHelpName);
        helped.setName(helpedTechName);
        helper.setName(helperTechName);
        noHelp.setGrowthRate(growth);
        helped.setGrowthRate(growth);
        helper.setGrowthRate(growth);
        noHelp.setUpkeep(upkeep);
        helped.setUpkeep(upkeep);
        helper.setUpkeep(upkeep);
        TechnologyData.getXML().store(noHelp);
        TechnologyData.getXML().store(helped);
        TechnologyData.getXML().store(helper);

        // The activity comes from the ActivityData store and is put back with store once its
        // recipients are added.
        ActivityData activity = (ActivityData)
                ActivityData.getXML().getInstance();
        activity.setName("Techs");
        // Recipient names must equal the tech names stored above, since they refer to techs by
        // name; all three get the same proportion of 1.0.
        Recipient rec1 = new Recipient();
        rec1.setName(helpedTechName);
        rec1.setProportion(1.0f);
        activity.addRecipient(rec1);
        rec1 = new Recipient();
        rec1.setName(helperTechName);
        rec1.setProportion(1.0f);
        activity.addRecipient(rec1);
        rec1 = new Recipient();
        rec1.setName(noHelpName);
        rec1.setProportion(1.0f);
        activity.addRecipient(rec1);
        ActivityData.getXML().store(activity);

        // Helper named after the helper tech, with effect 0.5, start 1.0 and requirement 0.0,
        // attached to the helped tech.
        Helper help = new Helper();
        help.setName(helperTechName);
        help.setEffect(helperEffect);
        help.setStart(1.0f);
        help.setRequirement(0.0f);
        helped.addHelper(help);
    }

    /**
     * Check the current knowledge of each tech after several expenditures
     * of RPs
     */
    private static void checkKnowledge() {
        System.out.println(
                "Checking all techs after various RP expenditure");
        // One update with no funding, so the first printout shows the starting knowledge.
        TechnologyFactory.update();
        showTechs();
        // Amounts add up: the totals reached are 100, 500, 1000 and 2000 RPs.
        fundRPs(100.0f);
        showTechs();
        fundRPs(400.0f);
        showTechs();
        fundRPs(500.0f);
        showTechs();
        fundRPs(1000.0f);
        showTechs();
    }

    /**
     * Add more RPs.
     *
     * @param amount The amount of RP to add, as a float.
     */
    private static void fundRPs(float amount) {
        // For example, fundRPs(100) then fundRPs(400) leaves totalRPs at 500.
        totalRPs += amount;
        System.out.println(
                "Giving " + amount + " Research Points, for a total of "
                + totalRPs);
        // "Techs" must match the activity name set in declareTechs; the update that follows
        // applies the new funding.
        techs.addToResearch("Techs", amount, "Test");
        TechnologyFactory.update();
    }

    /**
     * Show the current state of all the techs.
     */
    private static void showTechs() {
        System.out.println("Tech knowledge values:");
        // Knowledge is looked up with the same name strings used when the techs were declared.
        System.out.println("Tech " + noHelpName + " knowledge = " +
                techs.getKnowledge(noHelpName));
        System.out.println("Tech " + helpedTechName + " knowledge = " +
                techs.getKnowledge(helpedTechName));
        System.out.println("Tech " + helperTechName + " knowledge = " +
                techs.getKnowledge(helperTechName));
        System.out.println();
    }
}
