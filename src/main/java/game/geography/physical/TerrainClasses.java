/*
 * Holds the wet, normal and arid terrain of each of four climate zones in one shared instance.
 * Each zone stores terrain names and resolves them through Terrain.get on every call, so the
 * terrains only have to be registered by the time they are read. The XML hook hands out that same
 * instance, so parsed settings fill it directly.
 */
package game.geography.physical;

import game.libraries.parser.XML;

/**
 * TerrainClasses maintains the wet, normal and arid terrains of each climate zone.
 */
public class TerrainClasses
{
	private static TerrainClasses singleton = null;
	
	private TerrainClasses() { }
	
	public static TerrainClasses getInstance()
	{	
		// Created lazily on first use.
		if( singleton == null)
			singleton = new TerrainClasses();
		
		return singleton;
	}
	
	public static class Climates
	{
		private String wet, normal, arid;
		public void setWet(String wet) 		{ this.wet = wet; }
		public void setNormal(String normal) 	{ this.normal = normal; }
		public void setArid(String arid) 		{ this.arid = arid; }
		/**
		 * Returns null when no terrain has been registered under the stored name or abbreviation.
		 */
		public Terrain getWet()			{ return Terrain.get(wet); }
		public Terrain getNormal()			{ return Terrain.get(normal); }
		public Terrain getArid()			{ return Terrain.get(arid); }
	}
	
	private Climates polar, temperate, tropical, equatorial;
	
	public void setPolar(Climates polar) 		{ this.polar = polar; }
	public void setTemperate(Climates temperate) 	{ this.temperate = temperate; }
	public void setTropical(Climates tropical) 	{ this.tropical = tropical; }
	public void setEquatorial(Climates equatorial) 	{ this.equatorial = equatorial; }
	public Climates getPolar()				{ return polar; }
	public Climates getTemperate()			{ return temperate; }
	public Climates getTropical()			{ return tropical; }
	public Climates getEquatorial()			{ return equatorial; }
	
	private static XML xml = new XML() {
		
		public String getTag() { return "terrains"; }
		public Object getInstance() { return TerrainClasses.getInstance(); }
		public Object getInstance(String s) { return TerrainClasses.getInstance(); }
		// Nothing is stored here, because getInstance already returned the shared instance that
		// parsing fills.
		public void store(Object object) {  }
	};

	public static XML getXML() { return xml; }
}
