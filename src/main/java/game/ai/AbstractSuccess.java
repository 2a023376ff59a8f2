/*
 * A plan's outcome made of a success proportion, a value and a confidence. Its score is proportion
 * times value. multiply, add and weightedAverage each return a new AbstractSuccess, combine
 * confidences capped at 1, and return null for any other Success type.
 */
package game.ai;

public class AbstractSuccess implements Success
{
	private float proportion;
    private float value;
    
    private float confidence;
    
    public AbstractSuccess(float in_proportion, float in_value, float in_confidence)
    {
        this.proportion = in_proportion;
        this.value = in_value;
        this.confidence = in_confidence;
    }
    
    /**
     * The source is locked while its three fields are read, so the copy sees a consistent set of
     * values.
     */
    public AbstractSuccess(AbstractSuccess success)
	{
		synchronized(success)
		{
			this.proportion = success.proportion;
            this.value = success.value;
            this.confidence = success.confidence;
		}
	}
    
    /**
     * Only the proportion counts here, with 0.5 as the threshold. The value is ignored.
     */
    public boolean succeeded()
	{
		return proportion >= 0.5f;
	}
    
    public void setValue(float in_value)
    {
        this.value = in_value;
    }
    
    /**
     * For example, proportion 0.5 and value 4 give a score of 2.
     */
    public float getSuccess()
    {
        return this.proportion*this.value;
    }
    
    public boolean isMoreSuccessfulThan(Success success)
    {
        if(success instanceof AbstractSuccess)
        {
            return getSuccess() > ((AbstractSuccess)success).getSuccess();
        }
        else
        {
            // Any other kind of Success is always treated as worse.
            return true;
        }
    }

    public Success multiply(Success success)
    {
        if(success instanceof AbstractSuccess)
        {
            float result_value = this.value + ((AbstractSuccess)success).value;
            float result_proportion;
            // Values add. Proportions multiply only when both are positive. For example, 0.5 and
            // 0.4 give 0.2. Otherwise the smaller one is taken, so 0 and 0.8 give 0, and -0.2 and
            // 0.5 give -0.2.
            if(this.proportion > 0.f && ((AbstractSuccess)success).proportion > 0.f)
            {
                result_proportion = this.proportion * ((AbstractSuccess)success).proportion; 
            }
            else
            {
                result_proportion = Math.min(this.proportion, ((AbstractSuccess)success).proportion);
            }
            
            float result_confidence = computeConfidence(this, (AbstractSuccess)success);
            
            return new AbstractSuccess(result_proportion, result_value, result_confidence);
        }
        else
        {
            return null;
        }
    }
    
    public Success add(Success success)
    {
        if(success instanceof AbstractSuccess)
        {
            float result_value = this.value + ((AbstractSuccess)success).value;
            // Proportions are summed without a cap, so the result can exceed 1. For example, 0.7
            // and 0.6 give 1.3.
            float result_proportion = this.proportion + ((AbstractSuccess)success).proportion;
            
            float result_confidence = computeConfidence(this, (AbstractSuccess)success);
            
            return new AbstractSuccess(result_proportion, result_value, result_confidence);
        }
        else
        {
            return null;
        }
    }
    
    public Success weightedAverage(Success success, float w1, float w2)
    {
        if(success instanceof AbstractSuccess)
        {
            // Each field is averaged with the same weights. For example, values 2 and 6 with
            // weights 1 and 3 give 5. If w1 + w2 is 0, the result is not a finite number.
            float result_value = (this.value*w1 + ((AbstractSuccess)success).value*w2)/(w1+w2);
            float result_proportion = (this.proportion*w1 + ((AbstractSuccess)success).proportion*w2)/(w1+w2);
            float result_confidence = computeConfidence(this, (AbstractSuccess)success);
            
            return new AbstractSuccess(result_proportion, result_value, result_confidence);
        }
        else
        {
            return null;
        }
    }
    
    public float getConfidence()
    {
        return confidence;
    }
    
    private float computeConfidence(AbstractSuccess first, AbstractSuccess second)
    {
        // For example, confidences 0.7 and 0.6 sum to 1.3, which is capped to 1.
        float result_confidence = first.confidence + second.confidence;
        
        if(result_confidence > 1f)
        {
            result_confidence = 1f;
        }
        
        return result_confidence;
    }
    
    public String toString()
    {
        return "Success : success = " + getSuccess() + ", confidence = " + confidence; 
    }
    
}
