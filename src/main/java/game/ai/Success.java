package game.ai;

/**
* The likely success of a given plan.
* Success may correspond to victory or some type of economic success -- 
* income, a newly found Province, etc.  
*/
public interface Success {

	/**
	* Return whether the plan is likely to succeed.
	*/
	public boolean succeeded();
	
	/**
	* Return whether this is a more successful plan 
	* than the given one.
	*/
	public boolean isMoreSuccessfulThan(Success other);

	/**
	* Return the success if both Success factors 
	* had to happen.
	*/
	public Success multiply(Success other);
	public Success add(Success other);

	/**
	* Return an average with the given Success.
	* The average should weigh the most successful 
	* plan more heavily than the other.  w1 and w2
	* are the relative weights associated with 
	* the confidence factor.
	*/
	public Success weightedAverage(Success o, float w1, float w2);

	/**
	* Return the confidence on the success -- 
	* typically between 0.01 and 0.99.  
	* This would be 1.0 if we jam a decision.
	*/
	float getConfidence();

	/**
	* Modify the value of this Success.  Only allowed for non-combined
	* Success factors!
	*/
	void setValue(float value);
	
	float getSuccess();
}
