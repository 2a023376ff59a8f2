package game.libraries.general;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//a distribution for prorated distribution
//if null values are expected, use DataHolder

public class Distribution implements Summable{

	private Map data;
	
	public Distribution(){
		data=new HashMap();
	}
	
	public Distribution(Map dist){
		data=dist;
	}

	public void clear(){
		data.clear();
	}

	public int size(){
		return data.size ();
	}
	
	protected void setMap(Map dist){
		data.clear();
		data=null;
		data=dist;
	}
	
	public Distribution(Distribution dist){
		data=new HashMap();
		Iterator keys=dist.keyIterator();
		while (keys.hasNext()){
			Object key=keys.next();
			data.put(key,dist.data.get(key));
		}
	}
	
	public void setData(Object key, float value){
		data.put (key, new Float (value));		
	}
	
	public void setData(float value){
		Iterator keys = keyIterator();
		while (keys.hasNext()){
			setData (keys.next(), value);
		}
	}
	
	public float getData(Object key){//any non-existing is 0
		Float i = (Float)data.get(key);
		if (i == null){
			setData(key, 0f);
			return 0;
		}
		else{
			return i.floatValue ();
		}
	}

	//returns the element with the biggest value inside the Distribution (ignores negatives)
	//null if none
	//on tie, returns one of the tied elements at random
	public Object getLargest(){
		Object ret;
		int s;
		float high=0,v;
		Iterator iter=iterator();
		Object o=null;
		List l;
		l=new ArrayList();
		Map.Entry entry;
		while (iter.hasNext()){
			entry=(Map.Entry)iter.next();
			o=entry.getKey();
			v=((Float)entry.getValue()).floatValue();
			if (v>=high){
				if (v>high) l.clear();
				high=v;
				l.add(o);
				}
			}
		if((s=l.size())>0){
			int nb=Rand.nextInt(s);
			ret=l.get(nb);
			return ret;
			}
		return null;
		}
	
	public void addData(Object key, float value){
		setData(key, getData(key)+value);
	}
	
	public void remove(Object elt){
		data.remove(elt);
		}
	
	public Iterator keyIterator(){
		return data.keySet ().iterator ();
	}
	
	protected Iterator valueIterator(){
		return data.values ().iterator ();
	}
	
	public Iterator iterator(){
		return data.entrySet ().iterator ();
	}
	
	public Object sum(Object o, float factor){
		//if o==null, a zeroed copy of this Distribution is used
		Distribution dist=(Distribution)o;
		if (dist==null) dist=getNull();
		Distribution d=dist;
		
		Iterator iter = data.entrySet().iterator();
		while (iter.hasNext()){
			Map.Entry entry=(Map.Entry)iter.next();
			Object key = entry.getKey();
			float value= ((Float)entry.getValue()).floatValue();
			float holderFactor=d.getData(key)+value*factor;
			d.setData(key, holderFactor);
		}
		return d;
	}

	public Object sum(Object o, Map factors){
		Iterator iter=this.iterator();
		while (iter.hasNext()){
			Map.Entry entry=(Map.Entry)iter.next();
			Summable key=(Summable)entry.getKey();
			float v=((Float)entry.getValue()).floatValue();
			((Summable)factors.get(key)).sum(o,v);
		}
		return o;
	}
	
	private Distribution getNull(){
		Distribution newD=new Distribution();
		Iterator keys=data.keySet().iterator();
		while (keys.hasNext()){
			Object key=keys.next();
			newD.data.put(key,new Float(0f));
		}
 		return newD;
	}
	
	public void add(Object index, float value, float preweight){
		float change=((preweight*getData(index))+value)/(preweight+value);
		normalize(index,change);
	}
	
	public void equalize(){//equal participation for all
		float value=1f/(float)size();
		Iterator keys = keyIterator();
		while (keys.hasNext()){
			setData (keys.next(), value);
		}
	}
	
	public void prorate(float value){
		Iterator elements=this.iterator();
		while (elements.hasNext()){
			Map.Entry entry=(Map.Entry)elements.next();
			entry.setValue(new Float(((Float)entry.getValue()).floatValue()*value));
		}
	}
	
	/**
	 * Scales the distribution so that its values sum to 1
	 * returns false if nothing is normalized
	 */
	public boolean normalize (){
		return normalize(1f);
	}
	
	/**
	 * Sets the specified key/element to "value" and scales the others to sum to the rest.
	 * returns false if the key already holds 1 or more, or nothing is normalized
	 */
	
	public boolean normalize(Object key, float value){
		float oldValue=getData(key);
		if (oldValue>=1){
			return false;
		}
		setData(key,0f);
		boolean i=normalize(1-value);
		setData(key,value);
		return i;
	}
	
	public boolean normalize (float value){
		float sum = 0;
		Iterator elements = data.values ().iterator ();
		while (elements.hasNext()){
			float i = ((Float)elements.next()).floatValue ();
			sum += i;
		}
		if (sum > 0){
			float factor = value / sum;
			prorate (factor);
			return true;
		}
		else {
			return false;
		}
		
	}

	protected String toString(String header){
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
