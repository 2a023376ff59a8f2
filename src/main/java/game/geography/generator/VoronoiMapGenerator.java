package game.geography.generator;

import game.geography.TerrainMap;
import game.geography.physical.Terrain;
import game.interfaces.Square;
import game.libraries.general.Rand;

public class VoronoiMapGenerator {

	private int seaSeeds;
	private int landSeeds;
	private boolean grouped;
	private int[][] plateMap;
	private float[][] heightMap;
	private float flatLevel;     // basic height for forests 
	private float rollingLevel ;    // height for hills 
	private float brokenLevel;
	private float mountainLevel;
	private float coastalLevel;
	private int width;
	private int height;
	private float[] plateAltitudes;
	//
	private float seaMinAltitude;
	private float landMinAltitude;
	private float seaMaxAltitude;
	private float landMaxAltitude; 
	private float heightVariability;
	private float plateSpeedThreshold;
	private float subductionProbability;
	
	// internal builder class with default settings
	public static class Specifier {
		public int seaPlates = 1;
		public int landPlates = 1;
		private boolean grouped = false;
		//
		public float seaMinAltitude = 0.f;
		public float seaMaxAltitude = 1.f;
		public float landMinAltitude = 2.f;
		public float landMaxAltitude = 3.f;
		public float heightVariability = 1.f;
		public float plateSpeedThreshold = 0.5f;
		public float subductionProbability = 0.5f; 
		public void setGrouped(boolean grouped) {
			this.grouped = grouped;
		}
	}
	
	// we use the builder class in the constructor
	public VoronoiMapGenerator (Specifier s) {
		seaSeeds = s.seaPlates;
		landSeeds = s.landPlates;
		grouped = s.grouped;
		//
		seaMinAltitude = s.seaMinAltitude;  
		seaMaxAltitude = s.seaMaxAltitude;
		landMinAltitude = s.landMinAltitude;  
		landMaxAltitude = s.landMaxAltitude; 
		heightVariability = s.heightVariability;	  
		plateSpeedThreshold = s.plateSpeedThreshold;
		subductionProbability = s.subductionProbability;
	}

	// the static generate method makes it easier to use
	public static void generate(Specifier s) {
		new VoronoiMapGenerator(s).generateMap();
	}
	
	// the actual map generation method
	public void generateMap() {
		width = TerrainMap.getMapWidth();
		height = TerrainMap.getMapHeight();
		if (seaSeeds + landSeeds >= height*width) {
			System.err.println("Impossible to generate maps with more seeds than squares");
			return;
		}
		initAltitudes();
		initMaps(); 
		if (grouped)
			sowGroupedSeeds();
		else 
			sowSeeds();
		fillPlates();
		movePlates();
		createMap(); // fill map with terrain
		VegetationGenerator.generate(width, height); // generate the vegetation of the terrain
	}

	// sowSeeds places the seeds anywhere on the map
	private void sowSeeds() {
		int h, w;
		int seeds = seaSeeds + landSeeds;
		for (int i=0; i<seeds; i++) {
			h = Rand.nextInt(height);
			w = Rand.nextInt(width);
			while (plateMap[h][w] != 0) {
				h = Rand.nextInt(height);
				w = Rand.nextInt(width);
			}
			plateMap[h][w] = i+1; // 0 marks an empty square
		}
	}

	// sowGroupedSeeds places the land seeds within one half-sized area of the map
	private void sowGroupedSeeds() {
		int h, w;
		int seeds = seaSeeds + landSeeds;
		int k = 0;
		int hs = height/2;
		int ws = width/2;
		for (; k< seaSeeds; k++) {
			h = Rand.nextInt(height);
			w = Rand.nextInt(width);
			while (plateMap[h][w] != 0) {
				h = Rand.nextInt(height);
				w = Rand.nextInt(width);
			}
			plateMap[h][w] = k+1; // 0 marks an empty square
		}
		int hBase = Rand.nextInt(hs);
		int wBase = Rand.nextInt(ws);
		while (k< seeds) {
			h = Rand.nextInt(hs) + hBase;
			w = Rand.nextInt(ws) + wBase;
			while (plateMap[h][w] != 0) {
				h = Rand.nextInt(height);
				w = Rand.nextInt(width);
			}
			plateMap[h][w] = k+1;
			k++;
		}
	}

	// Fill the empty squares of the plate map with plate indices
	// until no empty values are left
	private void fillPlates() {
		boolean finished = false;
		int[][] plateMapTemp = new int[height][width];
		int total=0;
		int empty=0;
		while (!finished) {
			finished = true;
			for (int h=0; h<height; h++) {
				for (int w=0; w<width; w++) {
					plateMapTemp[h][w] = plateMap[h][w];
					if (plateMap[h][w] == 0) {
						plateMapTemp[h][w] = neighbourValue(h, w);						
					}
				}
			}
			for (int h=0; h<height; h++)
				for (int w=0; w<width; w++) {
					plateMap[h][w] = plateMapTemp[h][w];
					if (plateMap[h][w] == 0)
						finished = false;
				}
		}
		// we assign heights only after finishing
		for (int h=0; h<height; h++) {
			for (int w=0; w<width; w++) {
				plateMap[h][w]--; // seeds are stored as index+1
				heightMap[h][w] = getPlateHeight(plateMap[h][w]);
			}
		}
	}

	// Retrieves the neighbor value for a square that hasn't been yet assigned
	private int neighbourValue(int y, int x) {
		int hget = 0;
		// Check north
		hget = (y > 0) ? y-1 : height-1;
		int i = plateMap[hget][x];
		if (i != 0)
			return i;
		// Check west
		if (x > 0) {
			i = plateMap[y][x-1];
			if (i != 0)
				return i;
		}
		// Check south
		hget = (y == height-1) ? 0 : y+1;
		i = plateMap[hget][x];
		if (i != 0)
			return i;
		// Check east
		if (x < width-1) {
			i = plateMap[y][x+1];
			if (i != 0)
				return i;
		}
		// all neighbours empty, return 0 to try again
		return 0;
	}

	private void initMaps() {
		int totalSeeds = seaSeeds + landSeeds;
		plateMap = new int[height][width];
		heightMap = new float[height][width];
		for (int h=0; h<height; h++) {
			for (int w=0; w<width; w++) {
				plateMap[h][w] = 0;
				heightMap[h][w] = 0;
			}
		}
		int k;
		plateAltitudes = new float[totalSeeds];
		
		float seaK = seaMaxAltitude - seaMinAltitude;  
		float landK = landMaxAltitude - landMinAltitude;
		for (k=0; k< seaSeeds; k++) {
			plateAltitudes[k] = seaMinAltitude + Rand.nextFloat()*seaK;
		}
		for (; k< totalSeeds; k++) {
			plateAltitudes[k] = landMinAltitude + Rand.nextFloat()*landK;
		}
	}

	private float getPlateHeight(int plateNumber) {
		// The whole plate has the same basic height for easier
		// movement with altitude modification.
		return (plateAltitudes[plateNumber] + Rand.nextFloat()*heightVariability);
	}
	
	// move the plates in random directions - two plates colliding result always in higher land
	private void movePlates() {
		// choose direction (0==still, +1/-1 vertically or horizontally)
		// Also, choose whether they subduct or stack on top of each other.
		int totalSeeds = seaSeeds + landSeeds;
		int[] moveV = new int[totalSeeds];
		int[] moveH = new int[totalSeeds];
		boolean[] moveSubduct = new boolean[totalSeeds];
		int i;
		for (int k=0; k < totalSeeds; k++) {
			moveV[k] = 0;
			moveH[k] = 0;
			moveSubduct[k] = false;
			
			if (Rand.nextFloat() < plateSpeedThreshold) {
				i = Rand.nextInt(4);
				switch (i) {
					case 0: 
						moveV[k] = +1;
						break;
					case 1: 
						moveV[k] = -1;
						break;
					case 2:
						moveH[k] = +1;
						break;
					case 3:
						moveH[k] = -1;
				}
				if (Rand.nextFloat() > subductionProbability) {
					moveSubduct[k] = true;
				}
			}
		}			

		// Go through the whole plate map to move every square
		// that is bordering another plate accordingly.
		// The coordinate xx and yy is where the plate points...if it points
		// outside, then we do nothing.
		for (int h=0; h<height; h++) {
			for (int w=0; w<width; w++) {
				i = plateMap[h][w];
				int dy = moveV[i];
				int dx = moveH[i];
				if (dx!=0 || dy!=0) {
					int xx = w+dx;
					int yy = h+dy;
					if (yy>=0 && yy<height && xx >=0 && xx<width)
						if (plateMap[yy][xx] != i) { 
							if (moveSubduct[i])
								if (plateAltitudes[plateMap[yy][xx]] > plateAltitudes[i]) {
									heightMap[yy][xx] += heightMap[h][w];
								}
								else { // the other plate subducts, we rise
									heightMap[h][w] += heightMap[yy][xx];
								}
							else {  // both are equal, both rise
								float hh = heightMap[h][w] + heightMap[yy][xx]; 
								heightMap[h][w] = hh;
								heightMap[yy][xx] = hh;
							}
						}
					}
				}
			}
		}
	// initAltitudes derives the height thresholds for the types
	// of land from the minimum land altitude.
	private void initAltitudes () {
		flatLevel = landMinAltitude;
		rollingLevel = flatLevel + landMinAltitude;
		brokenLevel = rollingLevel + landMinAltitude;
		mountainLevel = brokenLevel + landMinAltitude;
		coastalLevel = (seaMaxAltitude + landMinAltitude)/2;
	}

	public void createMap() {
		for (int y=0; y < height; y++){
			for (int x=0; x < width; x++){
				Square square = TerrainMap.getSquare(x,y);
				Terrain terrain;
				float f = heightMap[y][x]; 
				if (f > mountainLevel) {
					terrain = Terrain.get("mountain");
				}
				else if (f > brokenLevel) {
					terrain = Terrain.get("broken");
				}
				else if (f > rollingLevel) {
					terrain = Terrain.get("rolling");
				}
				else if (f > flatLevel) {
					terrain = Terrain.get("forest");
				}
				else if (f > coastalLevel) {
					terrain = Terrain.get("coastal");
				}
				else {
					terrain = Terrain.get("ocean");
				}
				square.setTerrain(terrain);
			}
		}
	}
}
