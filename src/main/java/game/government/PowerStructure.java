/*
 * Holds how much power each political block has in a country, as a Distribution keyed by a fixed
 * set of Block objects. Each block adds itself to a static list and a name map when its constant
 * is built, so iteration follows declaration order with RULER first. A new structure starts with
 * every block at zero, and setValues fills it from an array read by block index.
 * updatePowerDistribution moves an old structure part of the way toward this one in capped steps
 * and writes the result into a third structure.
 */
package game.government;

import game.libraries.general.Distribution;
import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
    Power structure of a country.
*/
public class PowerStructure extends Distribution {
  /**
   * Every instance shares these, and the Block constructor fills both, so they must be initialized
   * before the block constants further down; static initialization in textual order makes that
   * hold.
   */
  private static List blockList = new ArrayList();
  private static Map blockMap = new HashMap();
  
  public static Iterator blocksIterator() {
    return PowerStructure.blockList.iterator();
  }
  /**
   * Skips the first registered block, which is RULER because it is declared first, leaving the
   * other six blocks.
   */
  public static Iterator opinionIterator() {
    Iterator it = blocksIterator();
    it.next();
    return it;
  }

  static Block get(String name) {
    return (Block) PowerStructure.blockMap.get(name);
  }

  public static Map getMap() {
    // Every block is mapped to zero, so a new structure has a key for each block before any value
    // is set.
    Map map = new HashMap();
    for (Iterator it = blocksIterator(); it.hasNext(); )
      map.put(it.next(), new Float(0));
    return map;
  }

  public static Map getMap(float[] values) {
    // values is read at each block's index, so the array needs at least seven entries, one per
    // block constant; a shorter array throws ArrayIndexOutOfBoundsException.
    Map map = new HashMap();
    for (Iterator it = blocksIterator(); it.hasNext(); ) {
      Block block = (Block) it.next();
      map.put(block, new Float(values[block.index]));
    }
    return map;
  }
  
  /**
   * Counter handed out in creation order, giving RULER index 0 up to BUREAUCRACY index 6.
   */
  private static int baseIndex = 0;

  public static class Block {
    private String name;
    /* Remember, index is only valid for the session that creates it! */
    private int index;
    /**
     * Building a block is what registers it; the private constructor limits blocks to the nested
     * subclasses declared below.
     */
    private Block(String name) {
      index = baseIndex++;
      this.name = name;
      blockMap.put(this.name, this);
      blockList.add(this);
    }

    public String getName() { return name; }
    
  }
  
  public static final Block RULER = new Ruler();
  public static final Block WARFARE = new Warfare();
  public static final Block ETHICS = new Ethics();
  public static final Block CAPITAL = new Capital();
  public static final Block WORKER = new Worker();
  public static final Block HUMAN = new Human();
  public static final Block BUREAUCRACY = new Bureaucracy();

  private static class Ruler extends Block { private Ruler() { super("Ruler"); } }
  private static class Warfare extends Block { private Warfare() { super("Warfare"); } }
  private static class Ethics extends Block { private Ethics() { super("Ethics"); } }
  private static class Capital extends Block { private Capital() { super("Capital"); } }
  private static class Worker extends Block { private Worker() { super("Worker"); } }
  private static class Human extends Block { private Human() { super("Human"); } }
  private static class Bureaucracy extends Block { private Bureaucracy() { super("Bureaucracy"); } }

  public PowerStructure() {
    super(getMap());
  }

  public PowerStructure(PowerStructure base) {
    super(base);
  }

  public void setValues(float[] values) {
    setMap(getMap(values));
  }

  public void setValue(Block block, float value) {
    setData(block, value);
  }

  public float getValue(Block block) {
    return getData(block);
  }

  public void addValue(Block block, float delta) {
    setValue(block, getValue(block) + delta);
  }

  public PowerStructure sum(PowerStructure target, float weight) {
    // A null target is replaced by a zeroed structure, and target is returned, so a caller passing
    // null gets back the instance that Distribution.sum worked on.
    if (target == null) target = new PowerStructure();
    super.sum(target, weight);
    return target;
  }

  public class BlockValue {
    public String name;
    public float value;
  }

  public
  float getRuler() { return getValue(RULER); }
  public
  void setRuler(float value) { setValue(RULER, value); }
  public
  float getWarfare() { return getValue(WARFARE); }
  public
  void setWarfare(float value) { setValue(WARFARE, value); }
  public
  float getEthics() { return getValue(ETHICS); }
  public
  void setEthics(float value) { setValue(ETHICS, value); }
  public
  float getCapital() { return getValue(CAPITAL); }
  public
  void setCapital(float value) { setValue(CAPITAL, value); }
  public
  float getWorker() { return getValue(WORKER); }
  public
  void setWorker(float value) { setValue(WORKER, value); }
  public
  float getHuman() { return getValue(HUMAN); }
  public
  void setHuman(float value) { setValue(HUMAN, value); }
  public
  float getBureaucracy() { return getValue(BUREAUCRACY); }
  public
  void setBureaucracy(float value) { setValue(BUREAUCRACY, value); }
  public
  void setBlock(BlockValue bv) {
    // The block is looked up by name in the shared registry, so bv.name must match a block name
    // such as "Ruler" exactly.
    setValue(get(bv.name), bv.value);
  }

  /** Returns a PowerStructure in which each block's influence is scaled by
      (1 - sqrt(lifeEx * totalRegimeSupport)) and by the population. */
  public PowerStructure getEffectivePopulation(float lifeEx, float totalRegimeSupport, float pop) {
    PowerStructure ps = new PowerStructure();
    for (Iterator it = iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      float influence = ((Float) entry.getValue()).floatValue();
      // The same factor applies to every block; for example lifeEx 0.25 with full support gives
      // sqrt(0.25) = 0.5, so each influence is halved and then multiplied by pop.
      ps.setData(entry.getKey(), influence * (1 - (float) Math.sqrt(lifeEx * totalRegimeSupport)) * pop);
    }
    return ps;
  }
  
  /** Move power blocks slightly towards the target power structure represented by this. */
  public void updatePowerDistribution(PowerStructure old, PowerStructure changed) {
     float upChange = 0, downChange = 0;
     Output.government.println("\r\nUpdating power distribution");

     // The ruler's share of the old structure limits how far each block may move per level

     final float pSens = old.getRuler();
     // The step cap grows with the ruler's old share: about 0.05 when the share is 0, about 0.22
     // at 0.5, and 1 at 1.
     final float maxChangePerLevel = (float) (Math.exp(-3 + 3 * pSens));
     Output.government.println("Maximum change is " + maxChangePerLevel);
     final float minChangePerLevel = -1 * maxChangePerLevel;

     // First pass totals the clamped rises and the clamped falls separately, measuring this
     // structure's values against old.
     for (Iterator it = blocksIterator(); it.hasNext(); ) {
	Block block = (Block) it.next();
	float delta = getValue(block) - old.getValue(block);
	if (delta > 0)
	  upChange += (delta > maxChangePerLevel ? maxChangePerLevel : delta);
	else downChange += (delta < minChangePerLevel ? minChangePerLevel : delta);
     }
     downChange *= -1; // convert to positive value
     // The larger total sets how much power moves, and the smaller side is scaled up so gains and
     // losses balance. With cap 0.22, rises of 0.1 and 0.3 clamp to 0.1 and 0.22 for an upChange
     // of 0.32; a single fall of 0.05 gives downChange 0.05, so the rising blocks move by their
     // clamped amounts and the falling block drops by 0.32.
     float maxAllowedChange = upChange > downChange ? upChange : downChange;
     for (Iterator it = blocksIterator(); it.hasNext(); ) {
	Block block = (Block) it.next();
	float desired = getValue(block);
	float current = old.getValue(block);
	Output.government.println("Changing " + block.getName() + " from " + current + " towards " + desired);
	desired -= current;
	// upChange is positive whenever this branch runs, as is downChange in the branch below, so
	// neither division is by zero; a block with no difference is not written, keeping whatever
	// value changed already holds.
	if (desired > 0) {
	  desired = (desired > maxChangePerLevel ? maxChangePerLevel : desired);
	  changed.setValue(block, current + maxAllowedChange * desired / upChange);
	}
	else if (desired < 0) {
	  desired = (desired < minChangePerLevel ? minChangePerLevel : desired);
	  changed.setValue(block, current + maxAllowedChange * desired / downChange);
	}
	Output.government.println("Results in " + changed.getValue(block));
    }
  }
  
}
