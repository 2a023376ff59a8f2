/*
 * Reassigns every non-water square of the TerrainMap to a climate-specific terrain based on its
 * row band and on one horizontal neighbor. setWindPatterns splits the rows into eight bands, and
 * each band sets both a climate and a scan direction. generate then walks every row in that
 * direction, so each square is compared with the neighbor it has just passed. Each square first
 * takes its climate's normal terrain. Random draws against the two proportions may then make it
 * wet or dry, depending on whether the neighbor is water, rougher, or drier. Every replacement
 * must keep the square's roughness, so the relief set earlier stays as it was.
 */
package game.geography.generator;

import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.geography.physical.TerrainClasses;
import game.interfaces.Square;
import game.libraries.general.Rand;

// vegetation: polar forest, desert, etc
// side effect: swamps

public class VegetationGenerator {

  private int width;
  private int height;
  /**
   * winds[y] true means row y is scanned by increasing x and compared with its x-1 neighbor; false
   * means decreasing x, compared with x+1.
   */
  private boolean[] winds;
  /**
   * Climate band of each row, filled alongside winds by setWindPatterns.
   */
  private Climate[] climates;

  private static final int WIND_ZONES = 8;

  // proportion of squares neighboring waterfront that we should turn into swamps
  private static float wetlandProportion = 0.90f;
  // proportion of squares next to rougher terrain that become arid
  private static float drylandProportion = 0.70f;

  /**
   * Expects the TerrainMap to hold a square with terrain at every x in [0,width) and y in
   * [0,height).
   */
  public static void generate(int width, int height) {
    new VegetationGenerator(width, height).generate();
  }

  private VegetationGenerator(int width, int height) {
    this.width = width;
    this.height = height;
  }

  private void generate() {
    setWindPatterns();

    int x;
    // The neighbor index trails the scan direction, so the neighbor has already been updated in
    // this pass and changes can carry along a row.
    for (int y = 0; y < height; y++) {
      if (winds[y]) {
        for (x = 0; x < width; x++) {
          // evaluate every terrain to see if it should become a swamp
          updateTerrain(x, y, x - 1);
        }
      } else {
        for (x = width - 1; x >= 0; x--) {
          // evaluate every tile to see if it should become a swamp
          updateTerrain(x, y, x + 1);
        }
      }
    }

  }

  private void setWindPatterns() {
    // east or west
    winds = new boolean[height];
    climates = new Climate[height];
    for (int y = 0; y < height; y ++) {
      // The band is y*8/height with integer division. With height 16, rows 0-1 fall in band 0
      // (polar, increasing x), rows 2-3 in band 1 (temperate, decreasing x), rows 6-9 in bands 3-4
      // (equatorial) and rows 14-15 in band 7 (polar), with the scan direction alternating from
      // band to band.
      winds[y] = (((y * WIND_ZONES / height) % 2) == 0);
      switch (y * WIND_ZONES / height) {
        case 0:
          climates[y] = Climate.POLAR;
          break;
        case 1:
          climates[y] = Climate.TEMPERATE;
          break;
        case 2:
          climates[y] = Climate.TROPICAL;
          break;
        case 3:
        case 4:
          climates[y] = Climate.EQUATORIAL;
          break;
        case 5:
          climates[y] = Climate.TROPICAL;
          break;
        case 6:
          climates[y] = Climate.TEMPERATE;
          break;
        case 7:
        case 8:
          climates[y] = Climate.POLAR;
          break;
        default:
          throw new RuntimeException("Assertion: VegetationGenerator - algo messed up.");
      }
    }
  }

  private void updateTerrain(int x, int y, int next) {
    // if water, forget about it
    Square square = TerrainMap.getSquare(x, y);
    // This terrain is read before setTypicalTerrain runs, and the comparisons below use this
    // earlier value.
    Terrain terrain = square.getTerrainData().getTerrain();
    if (terrain.isWater()) {
      return;
    }

    // get appropriate climate
    Climate climate = climates[y];
    // this might have been a wrong guess, so set typical terrain
    setTypicalTerrain(square, climate);

    // if the "next" neighor is out of bounds, forget about it
    if (next < 0 || next >= width) {
      // The first square of each scan (x=0 going up, x=width-1 going down) has no upwind neighbor,
      // so it only gets the typical terrain.
      return;
    }

    // see if we should swamped
    Terrain neighbor = TerrainMap.getSquare(next, y).getTerrainData().getTerrain();
    if (neighbor.isWater()) {
      // Next to water, a draw below 0.90 makes the square wet.
      if (Rand.nextFloat() < wetlandProportion) {
        setWetTerrain(square, climate);
      }
    } else {
      if (terrain.isLessRough(neighbor)) {
        // If the neighbor is rougher, a draw below 0.70 makes the square dry.
        if (Rand.nextFloat() < drylandProportion) {
          setDryTerrain(square, climate);
        }
      } else if (isWetter(terrain, neighbor, climate)) {
        // If the square is already wetter than the neighbor, only a draw above 0.90 dries it, so
        // it mostly stays as it is.
        if (Rand.nextFloat() > wetlandProportion) {
          setDryTerrain(square, climate);
        }
      } else {
        // In all other cases, a draw above 0.70 makes the square wet.
        if (Rand.nextFloat() > drylandProportion) {
          setWetTerrain(square, climate);
        }
      }
    }

  }

  private static class Climate {
    public  static final Climate POLAR = new Climate();
    public  static final Climate TEMPERATE = new Climate();
    public  static final Climate TROPICAL = new Climate();
    public  static final Climate EQUATORIAL = new Climate();
    public  static final int ZONES = 8;
  }

  // sets the climate's normal terrain if its roughness matches
  private void setTypicalTerrain(Square square, Climate climate) {
    Terrain terrain = square.getTerrainData().getTerrain();
    Terrain typical = null;
    if (climate == Climate.POLAR) {
      typical = TerrainClasses.getInstance().getPolar().getNormal();
    } else if (climate == Climate.TEMPERATE) {
      typical = TerrainClasses.getInstance().getTemperate().getNormal();
    } else if (climate == Climate.TROPICAL) {
      typical = TerrainClasses.getInstance().getTropical().getNormal();
    } else if (climate == Climate.EQUATORIAL) {
      typical = TerrainClasses.getInstance().getEquatorial().getNormal();
    }
    // The replacement happens only when roughness matches, which keeps the roughness chosen from
    // height. A mismatch, or a climate with no normal entry, leaves the square unchanged;
    // setWetTerrain and setDryTerrain follow the same rule.
    if (typical != null && typical.getRoughness() == terrain.getRoughness()) {
      square.setTerrain(typical);
    }
  }

  private void setWetTerrain(Square square, Climate climate) {
    Terrain terrain = square.getTerrainData().getTerrain();
    Terrain wet = null;
    if (climate == Climate.POLAR) {
      wet = TerrainClasses.getInstance().getPolar().getWet();
    } else if (climate == Climate.TEMPERATE) {
      wet = TerrainClasses.getInstance().getTemperate().getWet();
    } else if (climate == Climate.TROPICAL) {
      wet = TerrainClasses.getInstance().getTropical().getWet();
    } else if (climate == Climate.EQUATORIAL) {
      wet = TerrainClasses.getInstance().getEquatorial().getWet();
    }
    if (wet != null && wet.getRoughness() == terrain.getRoughness()) {
      square.setTerrain(wet);
    }
  }

  private void setDryTerrain(Square square, Climate climate) {
    Terrain terrain = square.getTerrainData().getTerrain();
    Terrain arid = null;
    if (climate == Climate.POLAR) {
      arid = TerrainClasses.getInstance().getPolar().getArid();
    } else if (climate == Climate.TEMPERATE) {
      arid = TerrainClasses.getInstance().getTemperate().getArid();
    } else if (climate == Climate.TROPICAL) {
      arid = TerrainClasses.getInstance().getTropical().getArid();
    } else if (climate == Climate.EQUATORIAL) {
      arid = TerrainClasses.getInstance().getEquatorial().getArid();
    }
    if (arid != null && arid.getRoughness() == terrain.getRoughness()) {
      square.setTerrain(arid);
    }
  }

  // returns true if terrain is at least one step "wetter" than neighbor
  private boolean isWetter(Terrain terrain, Terrain neighbor, Climate climate) {
    TerrainClasses.Climates climates = null;
    if (climate == Climate.POLAR) {
      climates = TerrainClasses.getInstance().getPolar();
    } else if (climate == Climate.TEMPERATE) {
      climates = TerrainClasses.getInstance().getTemperate();
    } else if (climate == Climate.TROPICAL) {
      climates = TerrainClasses.getInstance().getTropical();
    } else if (climate == Climate.EQUATORIAL) {
      climates = TerrainClasses.getInstance().getEquatorial();
    }

    // Ranks each climate's variants wet, then normal, then arid: wet beats a normal or arid
    // neighbor, normal beats only arid, and an equal or unrelated neighbor gives false.
    if (climates.getWet() == terrain) {
      return (climates.getNormal() == neighbor || climates.getArid() == neighbor);
    } else if (climates.getNormal() == terrain) {
      return (climates.getArid() == neighbor);
    } else {
      return false;
    }
  }
}
