/*
 * Holds two regime policy values, private property and social policy, as floats from 0 to 1. It
 * supplies fixed bounds, copying and setters, and the arithmetic that lets a set of policies act
 * as a weighted accumulator through Summable. It can also pull another RegimePolicies toward its
 * own values by a negotiation factor.
 */
package game.government;

import game.libraries.general.Conversion;
import game.libraries.general.Summable;

public class RegimePolicies extends Policies implements Summable{
    float privateProperty;
    float socialPolicy;
    
    /**
     * Upper bound with both policies set to 1.0, paired with getMinimum, which leaves both at the
     * default 0.
     */
    public static RegimePolicies getMaximum(){
        RegimePolicies r=new RegimePolicies();
        r.privateProperty=1.0f;
        r.socialPolicy=1.0f;
        return r;
    }
    
    public static RegimePolicies getMinimum(){
        return new RegimePolicies();
    }

    public RegimePolicies(){
    }

    public RegimePolicies(RegimePolicies rp){
        this.privateProperty=rp.privateProperty;
        this.socialPolicy=rp.socialPolicy;
    }
        
    public void setPrivateProperty(float f){
        privateProperty=f;
    }
    
    public float getPrivateProperty(){
        return privateProperty;
    }
    
    public void setSocialPolicy(float f){
        socialPolicy=f;
    }
    
    public float getSocialPolicy(){
        return socialPolicy;
    }

    // Adjusts the RegimePolicies neg towards these policies using the given
    // negociation system value.
    public void applyNegociationSystem( RegimePolicies neg, float negociationSystem){
        // A value of exactly 1.0 copies these policies outright, which also keeps the 1/(1-x) step
        // below from dividing by zero.
        if(negociationSystem==1.0f){
            neg.privateProperty=privateProperty;
            neg.socialPolicy=socialPolicy;
            return;
        }
        // Both of neg's values are first scaled by 1/(1-negociationSystem), then passed to
        // adjustValue from Policies; for example, 0.5 gives a factor of 2, so 0.3 becomes 0.6
        // before adjustment.
        float totalPopularity=1/(1-negociationSystem);
        neg.privateProperty*=totalPopularity;
        neg.socialPolicy*=totalPopularity;
        neg.privateProperty=adjustValue( neg.privateProperty, privateProperty, negociationSystem);
        neg.socialPolicy=adjustValue( neg.socialPolicy, socialPolicy, negociationSystem);
    }

    /**
     * Adds these values times factor into the accumulator, creating it on the first call when it
     * is null; for example, privateProperty 0.8 with factor 0.25 adds 0.2.
     */
    public Object sum( Object sum, float factor){
        RegimePolicies s=(RegimePolicies)sum;
        if(s==null)
            s=new RegimePolicies();
        s.privateProperty+=privateProperty*factor;
        s.socialPolicy+=socialPolicy*factor;
        
        return s; 
    }

    /**
     * Scales both values in place by p, for example 0.5 halves them.
     */
    public void prorate( float p){
        privateProperty*=p;
        socialPolicy*=p;
    }
    
    public String toString(){
        return "Regime policies:\r\n    Private property: "+ Conversion.toPercent(privateProperty)+"\r\n    Social policy:    "+ Conversion.toPercent(socialPolicy);
    }
}
