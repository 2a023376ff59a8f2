/*
 * Maps arbitrary keys to Float values, with percent helpers and a scaled add into another holder.
 * Reading a missing key through getData stores 0 under it, so reads can grow the map; add relies
 * on this to insert keys that the target lacks.
 */
package game.libraries.general;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataHolder{

	private Map data;
	
	public DataHolder(){
		data = new HashMap();
	}
	
	public DataHolder(Iterator keys){
		data = new HashMap();
		while (keys.hasNext()){
			setData (keys.next(), 0f);
		}
	}
	
	/**
	 * Returns a copy with the same keys and every value 0; the argument is left unchanged.
	 */
	public static DataHolder getNull(DataHolder dh){
		DataHolder twin=new DataHolder(dh);
		twin.setData(0f);
	return twin;
	}
	
	public DataHolder(DataHolder dh){
		data = new HashMap();
		copy(dh);
	}
	
	public int size(){
		return data.size ();
	}
	
	/**
	 * Overwrites matching keys and keeps keys that exist only here; nothing is cleared first.
	 */
	public void copy(DataHolder dh){
		Iterator keys=dh.keyIterator();
		while (keys.hasNext()){
			Object m= keys.next();
			data.put(m,new Float(dh.getData(m)));
		}
	}
	
	public void setData (Object key, float value){
		data.put (key, new Float (value));		
	}
	
	/**
	 * Only replaces the values of keys already present, which a HashMap permits during key
	 * iteration because no key is added or removed.
	 */
	public void setData(float value){
		Iterator keys = keyIterator();
		while (keys.hasNext()){
			setData (keys.next(), value);
		}
	}
	
	/**
	 * Unparseable text is ignored and the old value kept; "25%" and "25" both store 0.25.
	 */
	public void setPercent (Object key, String percent){
		try{
			float value = fromPercent (percent);
			setData (key, value);
		}
		catch (NumberFormatException e){
		}
	}
	
	protected float fromPercent (String percent) throws NumberFormatException{
		int s = percent.indexOf ("%");
		if (s == 0) return 0f;
		if (s > 0) percent = percent.substring (0, s);
		float value = .01f * Float.parseFloat (percent);
		return value;
	}
	
	public float getData (Object key){
		Float i = (Float)data.get (key);
		if (i == null){
			setData (key, 0f);
			return 0;
		}
		else{
			return i.floatValue ();
		}
	}
	
	/**
	 * Rounds half up for non-negative values: 0.125 gives "13%".
	 */
	public String getPercent (Object key){
		int percent = (int)(100f * getData(key) + .5f);
		return new StringBuffer ().append (String.valueOf (percent)).append ("%").toString ();
	}
	
	public Iterator keyIterator(){
		return data.keySet ().iterator ();
	}
	
	public Iterator valueIterator(){
		return data.values ().iterator ();
	}
	
	public Iterator iterator(){
		return data.entrySet ().iterator ();
	}
	
	/**
	 * Adds every value of this DataHolder, multiplied by "factor", to the matching entry of "holder".
	 * Elements in "holder" that are not in this DataHolder are left unchanged.
	 * If "holder" is null, a zeroed copy of this DataHolder is used instead.
	 * Any element of this DataHolder not in "holder" will be put in "holder".
	 */
	public DataHolder add (DataHolder holder, float factor){
		if (holder == null) holder=getNull(this);
		Iterator iter = data.entrySet().iterator();
		while (iter.hasNext()){
			Map.Entry entry=(Map.Entry)iter.next();
			Object key = entry.getKey();
			float value= ((Float)entry.getValue()).floatValue();

			// With this {a:2}, holder {a:1, b:5} and factor 0.5, a becomes 1 + 2 * 0.5 = 2 and b
			// stays 5.
			float holderFactor=holder.getData(key)+value*factor;

			holder.setData(key, holderFactor);
		}
	return holder;
	}

	/**
	 * Each entry goes on its own CRLF-separated line indented four spaces after the header; the
	 * order follows HashMap iteration.
	 */
	public String toString(String header){
		String sB = header;
		Iterator iter=iterator();
		while (iter.hasNext()){
			Map.Entry element=(Map.Entry)iter.next();
			sB=sB+"\r\n    "+element.getKey()+": "+element.getValue();
			}
			return sB;
		}
		public String toString(){
			return toString("Data:");
	}
}
