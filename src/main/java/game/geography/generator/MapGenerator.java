package game.geography.generator;

import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.interfaces.Square;
import game.libraries.general.Rand;

// the plasma generator
// generates an n x m grid
// heights for adjacent squares are correlated
// ajacent regions of low or high altitude will tend to cluster

public class MapGenerator {

  private int width;
  private int height;
  private int canonicalWidth;
  private int canonicalHeight;
  private float[][] grid;
  private Specifier specifier;
  private float heightFactor;

  public float flatLevel;
  public float rollingLevel;
  public float brokenLevel;
  public float mountainLevel;
  public float coastalLevel;

  public static class Specifier {
    public float land = 0.7f;    // proportion height level to set for land squares
    public float rolling = 0.3f; // proportion heigh level to set for rolling terrain
    public float broken = 0.2f;  // proportion height level to set for broken terrain
    public float mountain = 0.1f; // proportion height level to set for mountain terrain
    public float coastal = 0.1f; // proportion of the sea squares to set for coastal terrain

    public float heightFactor = 1f;     // initial height variation
    public float heightAdjustment = 0.5f; // amount to adjust height variation by at each scan level
  }

  // generate map partiular to specifier
  public static void generate(Specifier specifier) {
    if (specifier == null) {
      specifier = new Specifier();
    }
    MapGenerator generator = new MapGenerator(specifier);
    generator.setWidth(TerrainMap.getMapWidth());
    generator.setHeight(TerrainMap.getMapHeight());
    generator.generateMap();
    generator.calibrateMap();
    generator.createMap();
    VegetationGenerator.generate(TerrainMap.getMapWidth(), TerrainMap.getMapHeight());
  }

  public MapGenerator(Specifier specifier) {
    this.specifier = specifier;
    heightFactor = this.specifier.heightFactor;
  }

  // must set width and height prior to generation
  public void setWidth(int width) {
    this.width = width;
    canonicalWidth = getCanonical(this.width);
  }
  public void setHeight(int height) {
    this.height = height;
    canonicalHeight = getCanonical(this.height);
  }


  public void generateMap() {
    grid = new float[canonicalWidth][canonicalHeight];

    int radius;
    if (canonicalWidth > canonicalHeight) {
      radius = (canonicalHeight - 1) / 2;
    } else {
      radius = (canonicalWidth - 1) / 2;
    }

    while (true) {
      scanSquares(radius);
      scanDiamonds(radius);
      radius /= 2;
      if (radius == 0) {
        break;
      }
      heightFactor *= specifier.heightAdjustment;
    }
  }

  public void calibrateMap() {
    // normalize everything to -1 <= x <= 1
    normalize();

    flatLevel = interpolate(specifier.land, -1f, 1f);
    // cluster surrounding flat level
    rollingLevel = interpolate(specifier.land * (specifier.rolling + specifier.broken + specifier.mountain), flatLevel, 1f);
    brokenLevel = interpolate(specifier.land * (specifier.broken + specifier.mountain), rollingLevel, 1f);
    mountainLevel = interpolate(specifier.land * specifier.mountain, brokenLevel, 1f);
    coastalLevel = interpolate((1 - specifier.land) * specifier.coastal + specifier.land, -1f, flatLevel);
  }

  // interpolate to find a level having the given proportion
  public float interpolate(float target, float low, float high) {
    proportion(low);
    proportion(high);

    float middle = 0.5f * (low + high);
    // stop when the range is sufficiently small
    if (high - low < 0.01) {
      return middle;
    }
    // search the upper half if too many squares lie above the middle, otherwise the lower half
    float result;
    if (proportion(middle) > target) {
      result = interpolate(target, middle, high);
    } else {
      result = interpolate(target, low, middle);
    }
    return result;
  }

  // returns the proportion of squares in the map having a height level higher than the given one
  public float proportion(float level) {
    float count = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (grid[x][y] > level) {
          count++;
        }
      }
    }
    return (count / (width * height));
  }

  // normalize the height levels to -1 <= x <= 1
  public void normalize() {
    float max = maximum() + 0.000001f;
    float min = minimum();
    float multiplier = 2f / (max - min);
    // alter every level
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        float level = grid[x][y];
        // reset the level
        grid[x][y] = (level - min) * multiplier - 1;
      }
    }
  }

  // determine the minimum height level
  public float minimum() {
    float min = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        float level = grid[x][y];
        if (level < min) {
          min = level;
        }
      }
    }
    return min;
  }

  // determine the maximum height level
  public float maximum() {
    float max = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        float level = grid[x][y];
        if (level > max) {
          max = level;
        }
      }
    }
    return max;
  }

  // create the map of TerrainMap squares using the height levels that were calculated as floats
  public void createMap() {
    Terrain terrain;
    Square square;
    float height;

    for (int y = 0; y < this.height; y++) {
      for (int x = 0; x < this.width; x++) {
        square = TerrainMap.getSquare(x, y);
        height = grid[x][y];
        if (height > mountainLevel) {
          terrain = Terrain.get("mountain");
        } else if (height > brokenLevel) {
          terrain = Terrain.get("broken");
        } else if (height > rollingLevel) {
          terrain = Terrain.get("rolling");
        } else if (height > flatLevel) {
          terrain = Terrain.get("flat");
        } else if (height > coastalLevel) {
          terrain = Terrain.get("coastal");
        } else {
          terrain = Terrain.get("ocean");
        }
        square.setTerrain(terrain);
      }
    }
  }

  public void diagnostic() {
    int ycount = 0;
    for (int y = 0; y < canonicalHeight; y++) {
      if (ycount < 10) {
        System.out.print(" ");
      }
      System.out.print("" + (ycount++));
      for (int x = 0; x < canonicalWidth; x++) {
        String value = String.valueOf((int) (grid[x][y] * 100));
        while (value.length() < 5) {
          value = " " + value;
        }
        System.out.print(value);
      }
      System.out.println();
    }
  }

  // unqualified width or height, round up to canonical width or height
  // for the calculation, we need 2^x + 1 dimensions
  private int getCanonical(int value) {
    int canon = 1;
    while (canon < value) {
      canon *= 2;
    }
    return canon + 1;
  }

  private float getHeightAdjustment() {
    // random value in [-heightFactor, heightFactor]
    return ((Rand.nextFloat() * 2 - 1) * heightFactor);
  }

  private void scanSquares(int radius) {
    for (int y = radius; y < canonicalHeight; y += 2 * radius) {
      for (int x = radius; x < canonicalWidth; x += 2 * radius) {
        new GridSquare(new Point(x, y), radius).calculate();
      }
    }
  }

  private void scanDiamonds(int radius) {
    boolean even = true;
    for (int y = 0; y < canonicalHeight; y += radius) {
      for (int x = (even ? radius : 0); x < canonicalWidth; x += 2 * radius) {
        new GridDiamond(new Point(x, y), radius).calculate();
      }
      even = !even;
    }
  }

  // facilitate point calculations
  private class Point {
    private int x;
    private int y;

    public Point(int x, int y) {
      this.x = x;
      this.y = y;
    }

    public int getX() {
      return x;
    }
    public int getY() {
      return y;
    }

    public Point average(Point that) {
      return new Point((x + that.x) / 2, (y + that.y) / 2);
    }

    public float getHeight() {
      return grid[x][y];
    }
    public void setHeight(float height) {
      grid[x][y] = height;
    }

    // legal if inside the grid
    public boolean isLegal() {
      return (x >= 0 && y >= 0 && x < canonicalWidth && y < canonicalHeight);
    }

    public String toString() {
      return "" + x + ", " + y;
    }
  }

  // facilitate square and diamond calculations
  private abstract class GridEntity {
    protected Point center;
    protected int size;
    protected Point[] corners = new Point[4];

    public GridEntity(Point center, int size) {
      this.center = center;
      this.size = size;
    }

    public void calculate() {
      // must be overridden by various grid entities
      calculateCorners();
      float average = average();
      float adjustment = MapGenerator.this.getHeightAdjustment();
      center.setHeight(average + adjustment);
    }

    // sets the four corner points
    public abstract void calculateCorners();

    // average height of all legal corners
    private float average() {
      float sum = 0;
      float count = 0;
      for (int i = 0; i < 4; i++) {
        Point corner = corners[i];
        if (corner.isLegal()) {
          sum += corner.getHeight();
          count++;
        }
      }
      return (sum / count);
    }

  }

  // grid square
  private class GridSquare extends GridEntity {
    public GridSquare(Point center, int size) {
      super(center, size);
    }
    public void calculateCorners() {
      corners[0] = new Point(center.getX() - size, center.getY() - size);
      corners[1] = new Point(center.getX() + size, center.getY() - size);
      corners[2] = new Point(center.getX() - size, center.getY() + size);
      corners[3] = new Point(center.getX() + size, center.getY() + size);
    }
  }

  // grid diamond
  private class GridDiamond extends GridEntity {
    public GridDiamond(Point center, int size) {
      super(center, size);
    }
    public void calculateCorners() {
      corners[0] = new Point(center.getX(), center.getY() - size);
      corners[1] = new Point(center.getX() - size, center.getY());
      corners[2] = new Point(center.getX() + size, center.getY());
      corners[3] = new Point(center.getX(), center.getY() + size);
    }
  }


}
