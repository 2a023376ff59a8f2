package game.interfaces;

/**
 *  An amount of resources (food, production, services, decay) and recruits.
 *  Filled from the XML data files through its setters.
 */
public class Cost{
	protected float food = 0;
	protected float production = 0;
	protected float services = 0;
	protected float decay = 0;
	protected float recruits = 0;

	public Cost(){
	}

	public float	getFood			()	{return food;}
	public float	getProduction	()	{return production;}
	public float	getServices		()	{return services;}
	public float	getRecruits		()	{return recruits;}

	public void	setFood			(float food)		{this.food = food;}
	public void	setProduction	(float production)	{this.production = production;}
	public void	setServices		(float services)	{this.services = services;}
	public void	setDecay		(float decay)		{this.decay = decay;}
	public void	setRecruits		(float recruits)	{this.recruits = recruits;}

	public void add (Cost other){
		food += other.food;
		production += other.production;
		services += other.services;
		decay += other.decay;
		recruits += other.recruits;
	}

	/**
	 *  Deducts the other cost only if this one covers it (food, production, services, recruits).
	 *  returns true if the cost was deducted
	 */
	public boolean subtract (Cost other){
		if (food < other.food || production < other.production
				|| services < other.services || recruits < other.recruits){
			return false;
		}
		food -= other.food;
		production -= other.production;
		services -= other.services;
		recruits -= other.recruits;
		return true;
	}

	public void multiply (float factor){
		food *= factor;
		production *= factor;
		services *= factor;
		decay *= factor;
		recruits *= factor;
	}

	/**
	 *  Returns a new Cost with the same proportions, scaled so that
	 *  food + production + services sum to 1 (the cost of one unit).
	 *  An empty cost is returned as an unscaled copy.
	 */
	public Cost getNormalizedCost (){
		Cost normalized = new Cost();
		normalized.add(this);
		float total = food + production + services;
		if (total > 0){
			normalized.multiply(1f / total);
		}
		return normalized;
	}
}
